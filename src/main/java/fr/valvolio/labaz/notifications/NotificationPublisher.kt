/*
 * Wraps NotificationManagerCompat for the application context as a singleton. One method registers
 * every NotificationChannelKind that has no channel on the device yet. The other posts a
 * notification under a tag and an id, but only when NotificationsPermissionHelper allows it.
 * Channels should exist before posting, because Android only shows notifications whose channel id
 * matches a created channel.
 */
package fr.valvolio.labaz.notifications

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import resources.StringResources
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NotificationPublisher @Inject constructor(
  @ApplicationContext private val context: Context,
  private val permissionHelper: NotificationsPermissionHelper,
) {
  
  private val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)
  
  fun createMissingChannels() {
    // Only kinds whose id has no existing channel are built, so repeated calls leave channels that
    // already exist untouched.
    val channels = NotificationChannelKind.values()
      .filter { channelKind ->
        notificationManagerCompat.getNotificationChannel(channelKind.id) == null
      }
      .map { channelKind ->
        NotificationChannelCompat.Builder(channelKind.id, channelKind.importance)
          .setName(context.getString(channelKind.channelNameResId))
          .build()
      }
    channels.forEach { channel ->
      notificationManagerCompat.createNotificationChannel(channel)
    }
  }
  
  /**
   * @return whether the notification was posted or not (requires permissions)
   */
  @SuppressLint("MissingPermission")
  fun postNotification(tag: String?, id: Int, notification: Notification): Boolean {
    // Below API 33 the helper always reports true, so the notification is always attempted.
    // Otherwise nothing is posted without the permission, and false is returned.
    val posted = permissionHelper.hasNotificationsPermission()
    if (posted) {
      notificationManagerCompat.notify(tag, id, notification)
    }
    return posted
  }
  
  /**
   * The id is the channel id that remote messages may name. Default also serves as the fallback
   * for messages that name no channel.
   */
  enum class NotificationChannelKind(val id: String, val importance: Int, val channelNameResId: Int) {
    Default(
      id = "labaz-default-notification-channel",
      importance = NotificationManagerCompat.IMPORTANCE_DEFAULT,
      channelNameResId = StringResources.defaultChannelName
    ),
  }
  
}
