/*
 * Defines the events the notification settings screen sends to its view model: going back,
 * dismissing, and three toggles that each carry the requested on or off value.
 */
package fr.valvolio.labaz.features.feature.profile.account.notificationsettings

sealed class NotificationSettingsAction {
    object BackAction : NotificationSettingsAction()
    data class OnGlobalNotifications(
        val enabled: Boolean,
    ) : NotificationSettingsAction()
    data class OnInformativeEmail(
        val enabled: Boolean,
    ) : NotificationSettingsAction()
    data class OnNewsletter(
        val enabled: Boolean,
    ) : NotificationSettingsAction()
    object DismissAction: NotificationSettingsAction()
}
