/*
 * Adds app-bar actions: a notifications button only when a notifications callback is supplied,
 * followed by an account button that is always shown.
 */
package ui.appbar

import androidx.compose.runtime.Composable
import appbar.AppBarScope
import ui.button.AccountIconButton
import ui.button.NotificationsIconButton

@Composable
fun AppBarScope.ProfileActions(
    onAccount: () -> Unit,
    onNotifications: (() -> Unit)?,
) {
    if (onNotifications != null) {
        NotificationsIconButton(onClick = onNotifications)
    }
    AccountIconButton(onClick = onAccount)
}
