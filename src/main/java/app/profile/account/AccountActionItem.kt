/*
 * Draws a full-width tappable row with an icon followed by a headline label, both tinted with the
 * caller's colour. The whole row, not just the label, forwards taps to onClick.
 */
package app.profile.account

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme as AppTheme
import app.uikit.typography.Headline

@Composable
internal fun AccountActionItem(
    text: String,
    icon: Painter,
    color: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Clickable is applied before padding, so the 8dp vertical inset is also part of the tap
    // target.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .padding(
                vertical = 8.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no description because the headline beside it already names the action for
        // screen readers.
        Icon(
            painter = icon,
            contentDescription = null,
            tint = color
        )
        Headline(
            text = text,
            color = color,
        )
    }
}
