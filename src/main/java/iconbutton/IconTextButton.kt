/*
 * Draws an icon and a label in one row that reacts to taps, with the icon tinted in the theme's
 * primary colour and the label in primary text colour, both centred vertically.
 */
package iconbutton

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.theme.LabazTheme
import app.uikit.typography.Callout

/**
 * A text button led by an icon: the whole row is clickable and calls [onClick].
 */
@Composable
fun IconTextButton(
    icon: Painter,
    contentDescription: String?,
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the tap area and its ripple take in the small vertical
    // padding too.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = LabazTheme.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(LabazTheme.spacing.small, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility.
        Icon(painter = icon, contentDescription = contentDescription, tint = LabazTheme.colors.primary)
        Callout(text = text, color = LabazTheme.colors.primaryText)
    }
}
