/*
 * Defines the events the notifications screen sends to its view model.
 */
package app.notifications.ui

sealed class NotificationsUiEvent {

    /**
     * A singleton with no data, shared by the close button and the back handler.
     */
    object DismissNotificationsEvent : NotificationsUiEvent()
}
