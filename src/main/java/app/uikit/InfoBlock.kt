/*
 * Builds an information card. LabazCard supplies the surface and the click. Inside, a padded row
 * lays out a fixed 24 dp icon and a text column that takes the remaining width. Clickable cards
 * also end with the arrow from InteractionArrow.
 */
package app.uikit

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.ui.card.LabazCard
import app.uikit.typography.Body
import app.uikit.typography.Headline

/**
 * A card with an icon beside an optional [title] and its [info] (date, place, rules...). With
 * [onClick] the whole card is clickable and ends with an arrow.
 */
@Composable
fun InfoBlock(
    image: Painter,
    title: CharSequence?,
    info: CharSequence,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    LabazCard(modifier = modifier, onClick = onClick) {
        Row(
            modifier = Modifier.padding(
                horizontal = LabazTheme.spacing.horizontalPadding,
                vertical = LabazTheme.spacing.verticalPadding,
            ),
            horizontalArrangement = Arrangement.spacedBy(LabazTheme.spacing.iconTextGap),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative and has no content description; screen readers get the title
            // and the info text instead.
            Image(painter = image, contentDescription = null, modifier = Modifier.size(24.dp))
            // weight(1f) makes the text fill the space between icon and arrow, so long info wraps
            // instead of pushing the arrow out of the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.extraSmall),
            ) {
                // Without a title only the info is drawn, and the column's spacing adds no gap
                // above it.
                if (title != null) {
                    Headline(text = title, color = LabazTheme.colors.primaryText)
                }
                Body(text = info, color = LabazTheme.colors.text)
            }
            // The arrow depends on the same onClick as the card, so only a card that takes clicks
            // shows one.
            if (onClick != null) {
                InteractionArrow()
            }
        }
    }
}
