package flow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.contentblock.TagRowStyle

/**
 * Lays its children out from the start, wrapping onto a new line when the width runs out, with
 * the gaps of [style] between items and between lines.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WrappingRow(
    style: TagRowStyle,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(style.itemSpacing),
        verticalArrangement = Arrangement.spacedBy(style.lineSpacing),
    ) {
        content()
    }
}
