/*
 * Wraps a Boolean callback as a no-argument action that reports false.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

private class DismissFalseCallback(private val callback: (Boolean) -> Unit) : () -> Unit {
  override fun invoke() = callback.invoke(false)
}
