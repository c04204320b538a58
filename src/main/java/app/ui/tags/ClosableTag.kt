/*
 * Draws a removable tag: a 4dp-rounded Surface with an optional border holds a row of the text
 * followed by a close icon, both tinted with contentColor.
 */
package app.ui.tags

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.uikit.typography.Callout

@Composable
fun ClosableTag(
    text: String,
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null,
    onClick: () -> Unit = {}
) {

    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        color = backgroundColor,
        border = border
    ) {
        // Padding sits inside the Surface, so the background extends 8dp sideways and 4dp
        // vertically past the content; centering keeps the icon level with the text.
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Callout(
                text = text,
                color = contentColor
            )

            // Only this icon is clickable, so onClick fires on taps on the icon and never on the
            // text or background; with the default onClick the tap does nothing.
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.clickable { onClick() },
                tint = contentColor
            )
        }
    }

}
