package app.uikit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.LabazTheme
import app.uikit.typography.Callout

/**
 * Tells that the element around it opens something: an optional action [text] followed by the
 * trailing arrow, both in the accent colour. It takes no click itself; the element around it does.
 */
@Composable
fun InteractionArrow(
    modifier: Modifier = Modifier,
    text: String? = null,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LabazTheme.spacing.iconTextGap),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (text != null) {
            Callout(text = text, color = LabazTheme.colors.accent)
        }
        Icon(
            painter = painterResource(Icons.ArrowRight),
            contentDescription = null,
            tint = LabazTheme.colors.accent,
        )
    }
}
