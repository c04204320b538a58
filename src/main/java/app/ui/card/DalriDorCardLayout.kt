/*
 * Lays out a card with a narrow image strip on the left and a padded column of header, body and
 * footer slots on the right, all drawn inside LabazCard with the given colors. The caller's
 * modifier and onClick go straight to LabazCard. onClick also decides whether an arrow icon is
 * added to the footer row. Background and content colors default to the theme's surface and
 * onSurface colors.
 */
package app.ui.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.uikit.Icons

/**
 * The image is always drawn, and each of the three slots is called once, in header, body, footer
 * order.
 */
@Composable
fun DalriDorCardLayout(
    image: Painter,
    header: @Composable () -> Unit,
    body: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    background: Color = LabazTheme.colors.surface,
    contentColor: Color = LabazTheme.colors.onSurface,
) {
    LabazCard(
        modifier,
        onClick,
        backgroundColor = background,
        contentColor = contentColor,

        content = {
            Row(modifier = Modifier.height(IntrinsicSize.Min), verticalAlignment = Alignment.CenterVertically) {
                // The outer Row is measured at IntrinsicSize.Min height, so fillMaxHeight here
                // stretches the 34 dp strip to exactly the height of the text column beside it.
                Box(
                    modifier = Modifier.width(34.dp).fillMaxHeight(),
                    contentAlignment = Alignment.Center,
                ) {
                    // matchParentSize with Crop fills the whole strip, cutting off the image's
                    // edges when its aspect ratio differs from the strip's; a null
                    // contentDescription keeps it out of accessibility services.
                    Image(
                        painter = image,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.matchParentSize(),
                    )
                }

                // Children are start-aligned, with 16 dp of padding on every side and 16 dp
                // between the header, the body and the footer row.
                Column(
                    Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    header()

                    body()

                    // A full-width SpaceBetween row pushes the footer content to the start and the
                    // arrow to the end; with no arrow, a single footer child stays at the start.
                    Row(
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        footer()

                        // Clickable cards show a trailing indicator icon
                        if (onClick != null) {
                            Icon(
                                painterResource(Icons.ArrowRight),
                                contentDescription = null,
                            )
                        }
                    }
                }
            }
        },
    )
}
