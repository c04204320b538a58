/*
 * Shows the outlined Material notifications bell inside an IconButton, forwarding the click
 * handler and modifier; the fixed content description gives accessibility services the label
 * "Notifications".
 */
package ui.button

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlin.Unit

@Composable
fun NotificationsIconButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Icon(imageVector = Icons.Outlined.Notifications, contentDescription = "Notifications")
    }
}
