/*
 * Builds the notifications screen as a Scaffold with a close-only top bar above the notification
 * list. The stateless overload takes data and callbacks, and the view-model overload feeds it.
 * Closing and the system back gesture both send the same dismiss event to NotificationsViewModel.
 */
package app.notifications.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.notifications.NotificationsAuthenticated as notificationList
import appbar.LabazLightTopAppBar
import fr.valvolio.labaz.features.feature.profile.notifications.NotificationsViewModel
import ui.button.CloseIconButton

/**
 * The title slot is empty, so the bar shows only the close icon. Pressing it calls onClose.
 */
@Composable
private fun AccountAppBar(
    onClose: () -> Unit,
) {
    LabazLightTopAppBar(
        title = {},
        navigationIcon = {
            CloseIconButton(
                onClick = onClose,
            )
        },

    )
}

@Composable
fun NotificationsScreen(
    notifications: List<NotificationUiModel>,
    onNotificationClick: (NotificationUiModel.Id) -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Scaffold's padding is applied to the list so the top bar does not cover it.
    Scaffold(
        modifier = modifier,
        topBar = {
            AccountAppBar(
                onClose = onClose,
            )
        },
    ) { paddingValues ->
        notificationList(
            notifications = notifications,
            onNotificationClick = onNotificationClick,
            modifier = Modifier.padding(paddingValues),
        )
    }
}

/**
 * The view model is obtained through Hilt and scoped to the current navigation destination.
 */
@Composable
fun NotificationsScreen(
    modifier: Modifier = Modifier,
    model: NotificationsViewModel = hiltViewModel(),
) {
    // This intercepts system back so it sends the same dismiss event as the close button, instead
    // of the default back navigation.
    BackHandler {
        model.onAction(NotificationsUiEvent.DismissNotificationsEvent)
    }
    // This passes an empty list and a no-op click handler, so the list shows no items and tapping
    // does nothing.
    NotificationsScreen(
        notifications = emptyList(),
        onNotificationClick = {},
        onClose = { model.onAction(NotificationsUiEvent.DismissNotificationsEvent) },
        modifier = modifier,
    )
}
