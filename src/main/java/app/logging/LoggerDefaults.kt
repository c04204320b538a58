package app.logging

/**
 * [Logger.logErrorWithCause] with the tag and message that callers leave out: a generic tag and
 * the cause's own message.
 */
fun Logger.logErrorWithCause(throwable: Throwable) =
    logErrorWithCause("Error", throwable, throwable.message.orEmpty())
