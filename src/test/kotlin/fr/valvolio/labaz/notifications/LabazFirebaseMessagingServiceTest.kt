/*
 * Feeds two push messages straight to the messaging service and reads what it posted through
 * Robolectric's shadow of the notification manager. The first message carries a message id and a
 * data entry only, and the second also carries a title and a body. Exactly one notification must
 * result, on the app's default channel, titled with the second message's title.
 */
package fr.valvolio.labaz.notifications

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J38: a push message with a notification payload becomes a system notification on the app's
 * channel; a data-only message is only logged.
 */
@RunWith(RobolectricTestRunner::class)
class LabazFirebaseMessagingServiceTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Each pair becomes a string extra of the bundle the RemoteMessage is built from.
     */
    private fun message(vararg extras: Pair<String, String>) =
        RemoteMessage(Bundle().apply { extras.forEach { (key, value) -> putString(key, value) } })

    @Test
    fun postsNotificationPayloadsOnly() {
        // Since Android 13, posting a notification needs POST_NOTIFICATIONS, so it is granted
        // before the service is created.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.setupService(LabazFirebaseMessagingService::class.java)

        service.onMessageReceived(message("google.message_id" to "m1", "contest" to "c-festival"))
        service.onMessageReceived(
            message("google.message_id" to "m2", "gcm.n.e" to "1", "gcm.n.title" to "Nouveau concours", "gcm.n.body" to "Tente ta chance")
        )

        val posted = notifications.allNotifications.single()
        assertEquals("labaz-default-notification-channel", posted.channelId)
        assertEquals("Nouveau concours", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
    }
}
