package layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.DpSize

/**
 * Pins bottomBar to the bottom of the available space and draws content behind it. The bar is
 * measured first and its size handed to content, so a scrolling content can end with that much
 * empty room and never stay hidden under the bar.
 */
@Composable
fun BottomButtonLayout(
    bottomBar: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (DpSize) -> Unit,
) {
    SubcomposeLayout(modifier) { constraints ->
        val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        val barPlaceables = subcompose("bottomBar", bottomBar).map { it.measure(looseConstraints) }
        val barWidth = barPlaceables.maxOfOrNull { it.width } ?: 0
        val barHeight = barPlaceables.maxOfOrNull { it.height } ?: 0
        val barSize = DpSize(barWidth.toDp(), barHeight.toDp())
        val contentPlaceables = subcompose("content") { content(barSize) }.map { it.measure(constraints) }
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        layout(width, height) {
            contentPlaceables.forEach { it.place(0, 0) }
            barPlaceables.forEach { it.place((width - it.width) / 2, height - barHeight) }
        }
    }
}
