/*
 * Draws a clickable row with an undescribed icon followed by body text, spaced and coloured from
 * LabazTheme, so a tap anywhere on the row fires onClick.
 */
package ui.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.theme.LabazTheme
import app.uikit.typography.Body

@Composable
fun ContactInfo(
    icon: Painter,
    text: CharSequence,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.clickable(
            onClick = onClick
        ),
        horizontalArrangement = Arrangement.spacedBy(LabazTheme.spacing.iconTextGap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = icon,
            contentDescription = null,
            tint = LabazTheme.colors.icon
        )
        Body(text, color = LabazTheme.colors.text)
    }
}
