package detailtopbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LabazTheme
import appbar.LabazDarkTopAppBar
import ui.appbar.ProfileActions
import ui.button.BackIconButton

/**
 * Top bar of the detail screens: the dark bar with a back button and, on the right, the profile
 * actions (notifications, then account). A null [onNotificationsClick] hides the notifications
 * button, as the screens do when their notifications flag is off.
 */
@Composable
fun DetailTopBar(
    onBackClick: () -> Unit,
    onAccountClick: () -> Unit,
    onNotificationsClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    LabazDarkTopAppBar(
        modifier = modifier,
        navigationIcon = { BackIconButton(onClick = onBackClick, tint = LabazTheme.colors.onPrimary) },
        actions = { ProfileActions(onAccount = onAccountClick, onNotifications = onNotificationsClick) },
    )
}
