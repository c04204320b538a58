/*
 * Draws a tappable back arrow whose tint defaults to the theme's onSurface color.
 */
package ui.button

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.theme.LabazTheme
import app.uikit.Icons

@Composable
fun BackIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = LabazTheme.colors.onSurface,
) = IconButton(onClick) {
    // The caller's modifier is applied to this icon inside the button, not to the button, and the
    // null description leaves it without a spoken label.
    Icon(
        painter = painterResource(Icons.back),
        contentDescription = null,
        modifier = modifier,
        tint = tint,
    )
}
