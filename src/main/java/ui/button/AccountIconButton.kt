/*
 * Draws a tappable account icon that passes the caller's onClick and modifier to the button itself
 * and tints the icon with the theme's onPrimary color.
 */
package ui.button

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.LabazTheme
import app.uikit.Icons
import app.uikit.Strings

@Composable
fun AccountIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) = IconButton(
    onClick = onClick,
    modifier = modifier,
) {
    // The localized account label names the button for screen readers.
    Icon(
        painter = painterResource(Icons.account),
        contentDescription = stringResource(Strings.account),
        tint = LabazTheme.colors.onPrimary,
    )
}
