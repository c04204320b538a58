/*
 * Reports application-wide configuration and memory callbacks to Timber under one tag, at verbose
 * level except low memory, which logs as a warning.
 */
package logging

import android.content.ComponentCallbacks2
import android.content.res.Configuration
import timber.log.Timber

/**
 * Logs the application's configuration changes and memory warnings.
 */
class LoggingComponentCallbacks : ComponentCallbacks2 {
    override fun onConfigurationChanged(newConfig: Configuration) {
        Timber.tag(TAG).v("onConfigurationChanged (config=$newConfig)")
    }

    /**
     * Kept as an override because ComponentCallbacks still declares it.
     */
    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
        Timber.tag(TAG).w("onLowMemory")
    }

    override fun onTrimMemory(level: Int) {
        Timber.tag(TAG).v("onTrimMemory (level=$level)")
    }

    private companion object {
        const val TAG = "application"
    }
}
