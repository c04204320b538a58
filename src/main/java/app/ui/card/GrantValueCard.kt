/*
 * Draws a value card: an optional free-standing secondary image, then a padded column holding a
 * rounded icon tile aligned to the end edge, caller-supplied title content, a tinted panel
 * wrapping the main content, and secondary content centered horizontally. The title and secondary
 * slots receive a Modifier from this function so they can be placed within the column.
 */
package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme

@Composable
fun GrantValueCard(
    painter: Painter?,
    modifier: Modifier = Modifier,
    iconSize: Dp = 50.dp,
    secondaryIcon: Painter? = null,
    secondaryIconSize: Dp = iconSize + LabazTheme.spacing.large + 8.dp,
    titleContent: @Composable ColumnScope.(Modifier) -> Unit = {},
    secondaryContent: @Composable ColumnScope.(Modifier) -> Unit = {},
    content: @Composable ColumnScope.() -> Unit
) {
    LabazCard(
        modifier = modifier,
        backgroundColor = LabazTheme.colors.surface,
    ) {
        // With a null secondaryIcon no Box is emitted at all, so no space is reserved for it.
        if (secondaryIcon != null) {
            Box(
                modifier = Modifier.size(secondaryIconSize)
            ) {
                Image(
                    painter = secondaryIcon,
                    contentDescription = null,
                    contentScale = ContentScale.Fit
                )
            }
        }
        Column(
            modifier = Modifier.padding(LabazTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Modifier order matters: size fixes the tile at iconSize, clip rounds it before
            // background paints, and the trailing padding shrinks the inner area. At the 50.dp
            // default, 4.dp horizontal padding plus the image's 12.dp padding leave 50 − 8 − 24 =
            // 18.dp of width for the image.
            Surface(
                modifier = Modifier
                    .align(Alignment.End)
                    .size(iconSize)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        color = LabazTheme.colors.primary
                    ).padding(horizontal = 4.dp, vertical = 2.dp),
                color = LabazTheme.colors.primary
            ) {
                // A null painter still leaves an empty colored tile of full iconSize.
                if (painter != null) {
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.padding(12.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
            titleContent(Modifier)
            Surface(
                modifier = Modifier.clip(RoundedCornerShape(8.dp)),
                color = LabazTheme.colors.primary.copy(alpha = 0.2f)
            ) {
                Column(
                    modifier = Modifier.padding(LabazTheme.spacing.large),
                    verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically)
                ) {
                    content()
                }
            }
            // Alignment.CenterHorizontally is only available in ColumnScope, which is why the
            // slots take a ColumnScope receiver.
            secondaryContent(Modifier.align(Alignment.CenterHorizontally))
        }
    }
}
