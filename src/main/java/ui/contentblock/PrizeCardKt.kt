/*
 * Draws a prize as a highlight-colored card with 16dp rounded corners. Title, body and an optional
 * tag are stacked in a padded column, with gaps taken from the theme's item spacing. The text and
 * the tag use the on-highlight color.
 */
package ui.contentblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.card.LabazCard as AppCard
import app.ui.tags.Tag as TagChip
import app.theme.LabazTheme as AppTheme
import app.uikit.typography.Body as ParagraphText
import app.uikit.typography.Title3 as TitleText

@Composable
public fun PrizeCard(
    uiModel: PrizeCardUiModel,
    modifier: Modifier = Modifier,
) {
    AppCard(
        modifier = modifier,
        backgroundColor = AppTheme.colors.highlight,
        shape = RoundedCornerShape(16.dp),
    ) {
        // spacedBy places the spacing only between children, so when there is no tag, no trailing
        // gap follows the body.
        Column(
            Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
        ) {
            TitleText(
                text = uiModel.title,
                color = AppTheme.colors.onHighlight,
            )
            ParagraphText(
                text = uiModel.body,
                color = AppTheme.colors.onHighlight,
            )
            // The null check smart-casts tag to String for the chip, and a null tag leaves the
            // chip out entirely.
            if (uiModel.tag != null) {
                TagChip(
                    text = uiModel.tag,
                    contentColor = AppTheme.colors.onHighlight,
                    backgroundColor = AppTheme.colors.surface,
                )
            }
        }
    }
}
