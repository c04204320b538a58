/*
 * Receives Firebase Cloud Messaging callbacks in a Hilt-injected service. Each incoming message is
 * logged. A message carrying a notification payload becomes a NotificationCompat notification,
 * which is handed to NotificationPublisher; it is posted only if the permission check passes. New
 * registration tokens are only logged.
 */
package fr.valvolio.labaz.notifications

import androidx.core.app.NotificationCompat
import resources.NotificationResources
import app.logging.Logger
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(FirebaseMessagingService::class)
class LabazFirebaseMessagingService : Hilt_LabazFirebaseMessagingService() {
  
  @Inject lateinit var notificationManager: NotificationPublisher
  @Inject lateinit var logger: Logger
  
  override fun onMessageReceived(message: RemoteMessage) {
    super.onMessageReceived(message)
    val remoteMessageId = message.messageId
    val destination = message.to
    val remoteNotification = message.notification
    logger.logEvent(
      tag = "Notifications",
      message = "New notification: (id: $remoteMessageId, to: $destination, title: ${remoteNotification?.title})"
    )
    // Data-only messages have no notification payload, so they stop after the log entry.
    if (remoteNotification != null) {
      // A message that names no channel goes to the Default channel, which createMissingChannels
      // creates.
      val channelId = remoteNotification.channelId ?: NotificationPublisher.NotificationChannelKind.Default.id
      
      val notification = NotificationCompat.Builder(this, channelId)
        .setSmallIcon(NotificationResources.notificationIcon)
        .setContentTitle(remoteNotification.title)
        .setContentText(remoteNotification.body)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .build()
      notificationManager.postNotification(
        tag = remoteNotification.tag,
        id = remoteMessageId?.hashCode() ?: 0,
        notification = notification
      )
    }
  }
  
  override fun onNewToken(token: String) {
    super.onNewToken(token)
    logger.logEvent(
      tag = "Notifications",
      message = "New token: $token"
    )
  }
  
}
