/*
 * Renders a bullet list model as a column of Text items, one per content entry, spaced by the
 * theme's medium spacing unless the caller overrides it. For each entry, the model's provider
 * picks a bullet point from the entry's index and the entry itself, and the aggregator combines
 * that bullet with the entry; the result goes through the entry's withText.
 */
package ui.contentblock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.LabazTheme as AppTheme

@Composable
fun BulletList(
    uiModel: BulletListUiModel,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(AppTheme.spacing.medium),
    horizontalAlignment: Alignment.Horizontal = Alignment.Start
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        // forEachIndexed passes zero-based positions, so the first entry gets index 0; an empty
        // content list renders an empty column.
        uiModel.content.forEachIndexed { index, rawContent ->
            // Each entry is rendered with its bullet point merged into the text
            Text(
                rawContent.withText(
                    uiModel.bulletPointAggregator.aggregate(
                        bulletPoint = uiModel.bulletPointProvider.provide(
                            index = index,
                            textUiModel = rawContent
                        ),
                        textUiModel = rawContent
                    )
                )
            )
        }
    }
}
