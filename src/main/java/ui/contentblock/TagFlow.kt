/*
 * TagFlow draws each tag string of a TagFlowUiModel as a white Tag with a primary-colour outline
 * inside a CollapsableFlowRow, with 8dp between tags and between rows. A remembered isExpanded
 * flag, starting true, is flipped by the CollapseButton the row shows. The row's isCollapsable is
 * the negation of that flag, so the row starts uncollapsed.
 */
package ui.contentblock

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme as AppTheme
import app.ui.tags.Tag
import androidx.compose.ui.graphics.Color
import layout.CollapsableFlowRow
import ui.button.CollapseButton

object TagFlow {
    private val TAGS = listOf(
        "Aikido",
        "Basketball",
        "Boxe",
        "Judo",
        "Jujitsu",
        "Karaté",
        "Football",
        "Volleyball",
        "Volleyball",
        "Volleyball",
    )

    @Composable
    fun Render(
        model: TagFlowUiModel,
        modifier: Modifier = Modifier,
    ) {
        // Kept across recompositions only while this Render stays in composition.
        var isExpanded by remember { mutableStateOf(true) }

        // The row passes collapsedCount to the button lambda, and the button shows that count next
        // to the current expanded state.
        CollapsableFlowRow(
            button = { collapsedCount ->
                CollapseButton(
                    expanded = isExpanded,
                    collapsedCount,
                    onClick = {
                        isExpanded = !isExpanded
                    },
                    modifier = Modifier
                        .padding(top = 16.dp)
                )
            },
            isCollapsable = !isExpanded,
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalSpacing = 8.dp
        ) {
            // Tags are drawn in list order, and a repeated string is drawn once for each time it
            // occurs.
            model.tags.forEach { tag ->
                Tag(
                    text = tag,
                    backgroundColor = Color.White,
                    contentColor = AppTheme.colors.primary,
                    border = BorderStroke(1.dp, AppTheme.colors.primary)
                )
            }
        }
    }
}
