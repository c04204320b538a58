/*
 * Carries three on/off flags: global notifications, informative email and newsletter.
 */
package notificationsettings

data class NotificationSettingsUiModel(
    val globalNotificationsEnabled: Boolean,
    val informativeEmailEnabled: Boolean,
    val newsletterEnabled: Boolean
)
