/*
 * Prepares the app process at startup: it saves the application context in a shared global,
 * registers logging callbacks for component and activity lifecycle events, and creates any missing
 * notification channels. It also gives WorkManager a configuration built on the Hilt-injected
 * worker factory.
 */
package fr.valvolio.labaz.app

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import appcontext.mainApplicationContext
import dagger.hilt.android.HiltAndroidApp
import fr.valvolio.labaz.notifications.NotificationPublisher
import javax.inject.Inject
import logging.LoggingComponentCallbacks

@HiltAndroidApp(Application::class)
class LabazApplication : Hilt_LabazApplication(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var loggingActivitiesLifecycleCallbacks: Application.ActivityLifecycleCallbacks

    @Inject
    lateinit var notificationChannelManager: NotificationPublisher

    override fun onCreate() {
        // This call must come first, because Hilt injects the lateinit fields here and the steps
        // below read them.
        super.onCreate()
        mainApplicationContext = applicationContext
        registerComponentCallbacks(LoggingComponentCallbacks())
        registerLoggingCallbacks()
        initNotificationChannels()
    }

    private fun registerLoggingCallbacks() {
        registerActivityLifecycleCallbacks(loggingActivitiesLifecycleCallbacks)
    }

    private fun initNotificationChannels() {
        notificationChannelManager.createMissingChannels()
    }

    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }
}
