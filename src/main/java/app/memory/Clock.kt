/*
 * Reports the current epoch time in milliseconds through System.currentTimeMillis.
 */
package app.memory

object Clock {
  private var nowFunction: () -> Long = System::currentTimeMillis

  fun now(): Long = nowFunction()
}
