/*
 * Renders a highlighted card: a padded column, centered horizontally, inside LabazCard on the
 * theme highlight background. One overload takes arbitrary column content. The other builds that
 * content from a Highlight model by handing each item to ContentBrick, with a text renderer whose
 * title and body styles all draw in one content color.
 */
package app.ui.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.LabazTheme
import app.uikit.typography.Body
import app.uikit.typography.Title2
import app.uikit.typography.Title3
import ui.contentblock.ContentBlockUiModel.Highlight
import ui.contentblock.ContentBrick
import ui.contentblock.Text

/**
 * The caller's content runs in a ColumnScope, so it can use column-only modifiers such as weight
 * or align.
 */
@Composable
fun HighlightCard(
    modifier: Modifier = Modifier,
    color: Color = LabazTheme.colors.highlight,
    content: @Composable ColumnScope.() -> Unit,
) {
    // No onClick is passed, so LabazCard takes its non-clickable branch.
    LabazCard(
        modifier = modifier,
        backgroundColor = color,
    ) {
        // Padding is on the inner column rather than the card, so the background reaches the card
        // edges while the children are inset and separated by the compact theme spacing.
        Column(
            modifier = Modifier.padding(
                horizontal = LabazTheme.spacing.horizontalPadding,
                vertical = LabazTheme.spacing.verticalPadding
            ),
            verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.verticalCompactContentSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
        }
    }
}

/**
 * contentColor reaches only the Title2, Title3 and Body texts built below, while the card's own
 * content color still comes from contentColorFor(color).
 */
@Composable
fun HighlightCard(
    model: Highlight,
    modifier: Modifier = Modifier,
    color: Color = LabazTheme.colors.highlight,
    contentColor: Color = LabazTheme.colors.onHighlight
) {

    HighlightCard(
        modifier = modifier,
        color = color,
    ) {
        // Items render in list order, and an empty content list leaves just the padded card.
        model.content.forEach { uiModel ->
            ContentBrick(
                uiModel, textBlock = { text, modifier ->
                    Text(
                        text,
                        modifier = modifier,
                        title2Content = { title, modifier ->
                            Title2(
                                text = title.text,
                                modifier = modifier,
                                color = contentColor
                            )
                        },
                        title3Content = { subtitle, modifier ->
                            Title3(
                                text = subtitle.text,
                                modifier = modifier,
                                color = contentColor
                            )
                        },
                        bodyContent = { caption, modifier ->
                            Body(
                                text = caption.text,
                                modifier = modifier,
                                color = contentColor
                            )
                        })
                }
            )
        }
    }

}
