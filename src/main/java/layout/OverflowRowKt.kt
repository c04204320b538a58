package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import layout.OverflowRow as OverflowRows

/**
 * Shows at most the first two items of [content], followed by [overFlow],
 * which receives the number of items left out.
 */
@Composable
fun OverflowRow(
    overFlow: @Composable (Int) -> Unit,
    content: @Composable () -> Unit,
) {
    // Content's slot id; the overflow variants use their own string keys, so no id repeats in one
    // pass.
    SubcomposeLayout { constraints ->
        measureOverflowRow(content, overFlow, constraints)
    }
}

private fun SubcomposeMeasureScope.measureOverflowRow(
    content: @Composable () -> Unit,
    overFlow: @Composable (Int) -> Unit,
    constraints: Constraints,
): MeasureResult {
    val horizontalArrangement = Arrangement.Start
    // Every content item is measured with the full incoming constraints, even items that are never
    // placed.
    val placeables = subcompose(OverflowSlot.CONTENT, content).map { it.measure(constraints) }
    // Both overflow variants are composed up front: one counts every item but the first, the other
    // every item but the first two. With 5 items they receive 4 and 3, and fewer items give zero
    // or negative counts.
    val oneOverFlow = getOverFlowPlaceable(overFlow, constraints, placeables.size - 1, "OVERFLOW1")
    // Each subcompose call in one pass needs its own slot id, so the two variants use different
    // keys.
    val twoOverFlow = getOverFlowPlaceable(overFlow, constraints, placeables.size - 2, "OVERFLOW2")
    val partition = partitionPlaceables(
        placeables,
        horizontalArrangement,
        this,
        constraints.maxWidth,
        oneOverFlow,
        twoOverFlow,
    )
    val padding = 16.dp.roundToPx()
    val rowSpacing = 16.dp.roundToPx()
    // Width is the widest line, counting the padding between its items, e.g. 100 and 60 on the
    // first line with 40 on the second gives 176.
    val width = partition.rows.maxOfOrNull { row ->
        row.sumOf { it.width } + (row.size - 1).coerceAtLeast(0) * padding
    } ?: 0
    // Height adds each line's tallest item and the spacing between non-empty lines, and an empty
    // line adds zero.
    val rowHeights = partition.rows.map { row -> row.maxOfOrNull { it.height } ?: 0 }
    val height = rowHeights.sum() + (rowHeights.count { it > 0 } - 1).coerceAtLeast(0) * rowSpacing
    return layout(width, height) {
        var y = 0
        for (row in partition.rows) {
            val positions = this@measureOverflowRow.arrangeRow(
                row,
                horizontalArrangement,
                width,
                this@measureOverflowRow.layoutDirection,
                padding,
            )
            row.forEachIndexed { index, placeable ->
                placeable.place(positions[index], y)
            }
            val rowHeight = row.maxOfOrNull { it.height } ?: 0
            // Empty lines take no vertical spacing.
            y += rowHeight + if (rowHeight > 0) rowSpacing else 0
        }
    }
}

/**
 * Horizontal positions of the items of [row], with [padding] between them.
 */
private fun MeasureScope.arrangeRow(
    row: List<Placeable>,
    horizontalArrangement: Arrangement.Horizontal,
    layoutWidth: Int,
    layoutDirection: LayoutDirection,
    padding: Int,
): IntArray {
    val size = row.size
    val positions = IntArray(size)
    val sizes = row.map { it.width }.toIntArray()
    with(horizontalArrangement) {
        // Items are arranged in the width left after the gaps, then each shifts right by its index
        // times padding. With width 300, three items and padding 16, they are arranged in 268 and
        // the third moves by 32.
        arrange(layoutWidth - (row.size - 1) * padding, sizes, layoutDirection, positions)
    }
    for (index in 0 until size) {
        positions[index] += index * padding
    }
    return positions
}

/**
 * Splits [placeables] into at most two lines: the first line keeps up to two items and,
 * when items are left out, an overflow placeable that goes to the second line if it doesn't fit.
 */
private fun partitionPlaceables(
    placeables: List<Placeable>,
    horizontalArrangement: Arrangement.Horizontal,
    density: Density,
    maxWidth: Int,
    oneOverFlow: Placeable,
    twoOverFlow: Placeable,
): OverflowRows {
    if (placeables.isEmpty()) {
        return OverflowRows(emptyList())
    }
    val firstLine = ArrayList<Placeable>()
    val secondLine = ArrayList<Placeable>()
    // Fitting uses the same padding used when placing.
    val spacing = with(density) { 16.dp.roundToPx() }
    val oneWithOverFlowWidth = placeables[0].width + spacing + oneOverFlow.width
    if (placeables.size == 1) {
        // A lone item gets an overflow, on its own line, only when it is wider than the row;
        // otherwise nothing follows it.
        if (placeables[0].width > maxWidth) {
            firstLine.add(placeables[0])
            secondLine.add(oneOverFlow)
        } else {
            firstLine.add(placeables[0])
        }
    } else {
        val twoWidth = placeables[0].width + placeables[1].width + spacing
        val twoWithOverFlowWidth = spacing + twoWidth + twoOverFlow.width
        // Exactly two items that fit need no overflow.
        if (placeables.size == 2 && twoWidth <= maxWidth) {
            firstLine.add(placeables[0])
            firstLine.add(placeables[1])
        } else if (placeables.size >= 2 && twoWithOverFlowWidth <= maxWidth) {
            firstLine.add(placeables[0])
            firstLine.add(placeables[1])
            firstLine.add(twoOverFlow)
        } else if (oneWithOverFlowWidth <= maxWidth) {
            firstLine.add(placeables[0])
            firstLine.add(oneOverFlow)
        } else {
            // When even one item with the overflow does not fit, the overflow moves to the second
            // line.
            firstLine.add(placeables[0])
            secondLine.add(oneOverFlow)
        }
    }
    // Two lists are always returned, and the second may be empty.
    return OverflowRows(listOf(firstLine, secondLine))
}

private fun SubcomposeMeasureScope.getOverFlowPlaceable(
    overFlow: @Composable (Int) -> Unit,
    constraints: Constraints,
    overFlowCount: Int,
    key: Any,
): Placeable {
    // Only the first layout emitted by overFlow is used, and first() throws if it emits none.
    return subcompose(key) {
        overFlow(overFlowCount)
    }.first().measure(constraints)
}
