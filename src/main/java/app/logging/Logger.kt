/*
 * Declares a logging contract with one method per severity; some take a tag, some a Throwable, and
 * implementations decide where output goes.
 */
package app.logging

interface Logger {
    fun logDebug(message: String)
    fun logWarnWithCause(tag: String, throwable: Throwable, message: String? = null)
    /**
     * Unlike the warning variant, the throwable may be null here, but the message is required.
     */
    fun logErrorWithCause(tag: String, throwable: Throwable?, message: String)
    fun logVerbose(message: String)
    fun logInfo(tag: String, message: String)
    fun logNotice(tag: String, message: String)
    fun logTrace(tag: String, message: String)
    fun logFatal(throwable: Throwable, message: String? = null)
    fun logException(throwable: Throwable, message: String? = null)
    fun logAlert(tag: String, message: String)
    fun logEvent(tag: String, message: String)
    fun logSilent(message: String)

    enum class LogLevel {
        VERBOSE, INFO, WARN, ERROR, DEBUG
    }
}
