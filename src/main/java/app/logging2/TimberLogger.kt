/*
 * Implements the app's Logger on top of Timber. Every override fixes a level and calls one of four
 * helpers. The helpers differ only in whether a tag and a throwable are passed, and set the
 * missing ones to null. All of them end in the private log function, which turns the level into an
 * android.util.Log priority and hands it to Timber. The class holds no state, so its methods can
 * be called in any order.
 */
package app.logging2

import android.util.Log
import app.logging.Logger
import javax.inject.Inject
import timber.log.Timber

class TimberLogger @Inject constructor() : Logger {

    private fun log(
        level: Logger.LogLevel,
        tag: String?,
        throwable: Throwable?,
        message: String?
    ) {
        // Timber's tag applies only to the next log call, so the tag and the log call stay chained
        // in one statement.
        Timber
            .tag(tag ?: "logger")
            .log(
                priority = level.toTimberPriority(),
                t = throwable,
                message = message
            )
    }

    /**
     * Each level maps to the Log constant with the same name, for example WARN to Log.WARN, and
     * the when is exhaustive over LogLevel.
     */
    private fun Logger.LogLevel.toTimberPriority(): Int = when (this) {
        Logger.LogLevel.DEBUG -> Log.DEBUG
        Logger.LogLevel.ERROR -> Log.ERROR
        Logger.LogLevel.INFO -> Log.INFO
        Logger.LogLevel.VERBOSE -> Log.VERBOSE
        Logger.LogLevel.WARN -> Log.WARN
    }

    fun logPlain(level: Logger.LogLevel, message: String) {
        log(level = level, tag = null, throwable = null, message = message)
    }

    fun logWithTag(level: Logger.LogLevel, tag: String, message: String) {
        log(level = level, tag = tag, throwable = null, message = message)
    }

    /**
     * Unlike the other helpers, this one accepts a null throwable and a null message.
     */
    fun logWithTagAndThrowable(
        level: Logger.LogLevel,
        tag: String,
        throwable: Throwable?,
        message: String?
    ) {
        log(level = level, tag = tag, throwable = throwable, message = message)
    }

    fun logWithThrowable(level: Logger.LogLevel, throwable: Throwable, message: String?) {
        log(level = level, tag = null, throwable = throwable, message = message)
    }

    /**
     * Each override below only fixes a level and picks a helper. The tagless ones log under
     * "logger". logAlert goes out at DEBUG, logNotice and logSilent at WARN, logEvent at INFO.
     */
    override fun logVerbose(message: String) {
        logPlain(Logger.LogLevel.VERBOSE, message)
    }

    /**
     * The throwable may be null here, so an error can be logged with a tag but no cause.
     */
    override fun logErrorWithCause(tag: String, throwable: Throwable?, message: String) {
        logWithTagAndThrowable(Logger.LogLevel.ERROR, tag, throwable, message)
    }

    override fun logWarnWithCause(tag: String, throwable: Throwable, message: String?) {
        logWithTagAndThrowable(Logger.LogLevel.WARN, tag, throwable, message)
    }

    override fun logDebug(message: String) {
        logPlain(Logger.LogLevel.DEBUG, message)
    }

    override fun logNotice(tag: String, message: String) {
        logWithTag(Logger.LogLevel.WARN, tag, message)
    }

    override fun logEvent(tag: String, message: String) {
        logWithTag(Logger.LogLevel.INFO, tag, message)
    }

    /**
     * Tagged counterpart of logVerbose, at the same VERBOSE priority.
     */
    override fun logTrace(tag: String, message: String) {
        logWithTag(Logger.LogLevel.VERBOSE, tag, message)
    }

    override fun logException(throwable: Throwable, message: String?) {
        logWithThrowable(Logger.LogLevel.ERROR, throwable, message)
    }

    /**
     * Uses ERROR like logException, so fatal and ordinary exceptions look the same in output.
     */
    override fun logFatal(throwable: Throwable, message: String?) {
        logWithThrowable(Logger.LogLevel.ERROR, throwable, message)
    }

    override fun logAlert(tag: String, message: String) {
        logWithTag(Logger.LogLevel.DEBUG, tag, message)
    }

    override fun logInfo(tag: String, message: String) {
        logWithTag(Logger.LogLevel.INFO, tag, message)
    }

    override fun logSilent(message: String) {
        logPlain(Logger.LogLevel.WARN, message)
    }

    companion object
}
