/*
 * Wraps a Throwable as the cause of a new Throwable, whose message comes from the cause.
 */
package app.failure

class WrappedException(cause: Throwable) : Throwable(cause)
