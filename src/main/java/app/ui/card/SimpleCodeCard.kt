/*
 * Renders a tappable card with a title above a subtitle, shown in a shaded rounded box that ends
 * in a chevron, and a thin decorative image down the left side. SimpleCodeCard passes the click
 * callback, the caller's modifier and a themed border to LabazCard, then fills it with nested rows
 * and a column. Colors and outer paddings come from LabazTheme, so theme changes restyle the card.
 */
package app.ui.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.ui.R
import app.uikit.typography.Body as BodyText
import app.uikit.typography.Headline as HeadlineText

@Composable
fun SimpleCodeCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    title: String,
    subtitle: String,
) {
    // Tap handling is left to LabazCard; the border is 1dp in the theme's card border color.
    LabazCard(
        modifier = modifier,
        onClick = onClick,
        border = BorderStroke(1.dp, LabazTheme.colors.cardBorder),
    ) {
        Row(
            modifier = Modifier.padding(
                vertical = LabazTheme.spacing.verticalPadding,
                horizontal = LabazTheme.spacing.horizontalPadding,
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Leading image takes the height of the text column next to it
            Row(
                modifier = Modifier.height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // FillHeight scales the drawable to the height set by the intrinsic-height row
                // while keeping its aspect ratio; the width stays fixed at 10dp.
                Image(
                    painter = painterResource(R.drawable.ic_code_card),
                    contentDescription = null,
                    modifier = Modifier.width(10.dp),
                    contentScale = ContentScale.FillHeight,
                )
                // The title and the subtitle box stack with 4dp between them.
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    BodyText(title, color = LabazTheme.colors.primaryText)
                    // The box spans the column's full width because of fillMaxWidth below; padding
                    // comes first, so the 8dp sits inside the box.
                    Surface(
                        shape = RoundedCornerShape(6.dp),
                        color = LabazTheme.colors.codeBackground,
                    ) {
                        Row(
                            modifier = Modifier.padding(8.dp).fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                        ) {
                            HeadlineText(subtitle)
                            // The weighted spacer takes all leftover width, so the chevron stays
                            // at the right edge however short the subtitle is.
                            Spacer(modifier = Modifier.weight(1f))
                            Image(
                                painter = painterResource(R.drawable.ic_chevron_right),
                                contentDescription = null,
                            )
                        }
                    }
                }
            }
        }
    }
}
