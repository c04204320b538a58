/*
 * Turns every activity lifecycle event into one trace line: createCallbacks builds an anonymous
 * callback object whose overrides all pass through a private log helper, pairing the activity's
 * lifecycle key with the step's name.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.logging.Logger
import app.util.lifecycleKey
import javax.inject.Inject

/**
 * Makes the activity lifecycle callbacks that the application registers: each step of every
 * activity is logged under that activity's lifecycle key.
 */
class LifecycleCallbacksFactory @Inject constructor(
    private val logger: Logger,
) {
    /**
     * Each call builds a new object; registering two of them would log each step twice.
     */
    fun createCallbacks(): Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            private fun log(activity: Activity, step: String) {
                logger.logTrace(activity.lifecycleKey(), step)
            }

            // restored is true when the system hands back saved state, as when the activity is
            // recreated after a configuration change.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                log(activity, "onCreate (restored=${savedInstanceState != null})")

            override fun onActivityStarted(activity: Activity) = log(activity, "onStart")

            override fun onActivityResumed(activity: Activity) = log(activity, "onResume")

            override fun onActivityPaused(activity: Activity) = log(activity, "onPause")

            override fun onActivityStopped(activity: Activity) = log(activity, "onStop")

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) =
                log(activity, "onSaveInstanceState")

            override fun onActivityDestroyed(activity: Activity) = log(activity, "onDestroy")
        }
}
