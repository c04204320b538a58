/*
 * Draws a tappable close icon, handing the caller's onClick and modifier to the button and an
 * overridable tint, onSurface by default, to the icon.
 */
package ui.button

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.LabazTheme
import app.uikit.Icons
import app.uikit.Strings

@Composable
fun CloseIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = LabazTheme.colors.onSurface,
) = IconButton(
    onClick = onClick,
    modifier = modifier,
) {
    // The localized close label names the button for screen readers.
    Icon(
        painter = painterResource(Icons.close),
        contentDescription = stringResource(Strings.close),
        tint = tint,
    )
}
