/*
 * Lays out composable children in rows that wrap at the available width, with an optional cap on
 * the number of lines and a trailing button built from the count of items that did not fit.
 * CollapsableFlowRow remembers a measure policy and hands it to a SubcomposeLayout. During
 * measurement, measureFlowRows measures the content and computeFlowRows peels off one row at a
 * time through splitRow. When the result is collapsable, measureButton composes the button with
 * the overflow count. flowRowsHeight sizes the layout, and placement stacks the rows, positioned
 * by arrangeRowPositions, with the button last.
 */
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.max

@Composable
fun CollapsableFlowRow(
    button: @Composable (extraItems: Int) -> Unit,
    modifier: Modifier = Modifier,
    isCollapsable: Boolean = true,
    collapsedMaxLines: Int = 2,
    verticalSpacing: Dp = 0.dp,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable () -> Unit,
) {
    val layoutDirection = LocalLayoutDirection.current
    // Keyed on every input the lambda captures, so a changed parameter or layout direction
    // rebuilds the policy instead of measuring with stale values.
    val measurePolicy = remember<SubcomposeMeasureScope.(Constraints) -> MeasureResult>(
        button,
        content,
        collapsedMaxLines,
        horizontalArrangement,
        isCollapsable,
        verticalSpacing,
        layoutDirection,
        verticalAlignment,
    ) {
        { constraints ->
            measureFlowRows(
                scope = this,
                button = button,
                content = content,
                parentConstraints = constraints,
                collapsedMaxLines = collapsedMaxLines,
                horizontalArrangement = horizontalArrangement,
                isCollapsed = isCollapsable,
                verticalSpacing = verticalSpacing,
                layoutDirection = layoutDirection,
                verticalAlignment = verticalAlignment,
            )
        }
    }
    SubcomposeLayout(
        modifier,
        measurePolicy,
    )
}

private fun measureButton(
    scope: SubcomposeMeasureScope,
    button: @Composable (Int) -> Unit,
    flowRows: FlowRows,
    parentConstraints: Constraints,
): FlowRows {
    // The button is subcomposed only after the content has been split into rows, because its
    // content depends on the overflow count. first() throws if the button lambda emits no layout.
    val buttonPlaceable = scope.subcompose(FlowRowSlot.BUTTON) {
        button(flowRows.extraItems.size)
    }.first().measure(parentConstraints)

    return flowRows.copy(button = buttonPlaceable)
}

// Adds the leading placeables that fit on one line as a new row and returns the ones left over.
private fun splitRow(
    rows: MutableList<List<Placeable>>,
    remaining: List<Placeable>,
    horizontalArrangement: Arrangement.Horizontal,
    density: Density,
    layoutWidth: Int,
): List<Placeable> {
    val spacing = with(density) {
        horizontalArrangement.spacing.roundToPx()
    }

    val content = mutableListOf<Placeable>()
    val hidden = mutableListOf<Placeable>()

    // Because widths are never negative, the accumulator only grows. Once one item overflows,
    // every later one does too, so the row is always a prefix of remaining. For example, with
    // layoutWidth 100, spacing 8 and widths 40, 40 and 30, the totals are 48, 96 and 134. The
    // first two fit within 108 and the third is hidden.
    remaining.fold(
        initial = 0,
        operation = { acc, placeable ->
            val nextWidth = acc + placeable.width + spacing
            if (nextWidth > layoutWidth + spacing) {
                hidden.add(placeable)
            } else {
                content.add(placeable)
            }
            nextWidth
        },
    )

    if (content.isNotEmpty()) {
        rows.add(content)
    }

    return hidden
}

private fun measureFlowRows(
    scope: SubcomposeMeasureScope,
    button: @Composable ((Int) -> Unit),
    content: @Composable (() -> Unit),
    parentConstraints: Constraints,
    collapsedMaxLines: Int,
    horizontalArrangement: Arrangement.Horizontal,
    isCollapsed: Boolean,
    verticalSpacing: Dp,
    layoutDirection: LayoutDirection,
    verticalAlignment: Alignment.Vertical,
): MeasureResult {
    val placeables = scope.subcompose(slotId = FlowRowSlot.CONTENT, content = content).map {
        // A zero minWidth lets each child be narrower than the parent's minimum.
        it.measure(parentConstraints.copy(minWidth = 0))
    }

    // Widening the layout to the widest child guarantees that every single item fits on a line,
    // which keeps the loops in computeFlowRows terminating.
    val layoutWidth = max(
        parentConstraints.maxWidth,
        placeables.maxOfOrNull { it.width } ?: 0,
    )

    val initialFlowPlaces = computeFlowRows(
        density = scope,
        contentPlaceables = placeables,
        collapsedMaxLines = collapsedMaxLines,
        horizontalArrangement = horizontalArrangement,
        layoutWidth = layoutWidth,
        isCollapsed = isCollapsed,
    )

    // The button is measured only when computeFlowRows reports leftover capacity. Otherwise
    // FlowRows.button stays null and adds no height.
    val flowRows = if (initialFlowPlaces.isCollapsable) {
        measureButton(scope, button, initialFlowPlaces, parentConstraints)
    } else {
        initialFlowPlaces
    }

    return scope.layout(
        layoutWidth,
        max(
            parentConstraints.minHeight,
            flowRowsHeight(flowRows, scope.run { verticalSpacing.roundToPx() }),
        ),
    ) {
        // The spacing is skipped after the last row, so the button sits directly below it,
        // matching flowRowsHeight.
        val lastIndex = flowRows.rows.lastIndex
        var currentY = 0
        flowRows.rows.forEachIndexed { index, row ->
            val rowPositions = arrangeRowPositions(
                density = scope,
                row = row,
                horizontalArrangement = horizontalArrangement,
                layoutWidth = layoutWidth,
                layoutDirection = layoutDirection,
            )
            // The tallest item sets the row height, and verticalAlignment offsets shorter items
            // within it.
            val height = maxItemHeight(row)

            row.forEachIndexed { placeableIndex, placeable ->
                placeable.place(
                    rowPositions[placeableIndex],
                    currentY + verticalAlignment.align(
                        size = placeable.height,
                        space = height,
                    ),
                )
            }

            currentY += if (index == lastIndex) {
                height
            } else {
                height + scope.run { verticalSpacing.roundToPx() }
            }
        }

        flowRows.button?.let { it.place(x = 0, y = currentY) }
    }
}

private fun flowRowsHeight(flowRows: FlowRows, verticalSpacing: Int): Int {
    // Spacing is counted only between rows. For example, rows of height 20 and 30 with spacing 4
    // and a button of height 10 give 20 + 30 + 4 + 10 = 64.
    val buttonHeight = flowRows.button?.height ?: 0
    return flowRows.rows.fold(
        initial = 0,
        operation = { acc, row ->
            acc + maxItemHeight(row)
        },
    ) + buttonHeight + max(0, flowRows.rows.size - 1) * verticalSpacing
}

// Fills up to collapsedMaxLines rows; when not collapsed, the remaining placeables are laid out too.
private fun computeFlowRows(
    density: Density,
    contentPlaceables: List<Placeable>,
    collapsedMaxLines: Int,
    horizontalArrangement: Arrangement.Horizontal,
    layoutWidth: Int,
    isCollapsed: Boolean,
): FlowRows {
    var remaining = contentPlaceables
    val rows: MutableList<List<Placeable>> = mutableListOf()
    repeat(collapsedMaxLines) {
        remaining = splitRow(
            rows = rows,
            remaining = remaining,
            horizontalArrangement = horizontalArrangement,
            density = density,
            layoutWidth = layoutWidth,
        )
        // Running out of items within the line cap marks the result as not collapsable, so no
        // button is shown. With empty content and a collapsedMaxLines of at least 1, this returns
        // immediately with no rows.
        if (remaining.isEmpty()) return FlowRows(
            rows = rows,
            extraItems = remaining,
            isCollapsable = false,
        )
    }

    // Even when every item is laid out here, the result is still flagged collapsable, so the
    // button is composed with an overflow count of 0.
    if (!isCollapsed) {
        while (remaining.isNotEmpty()) {
            remaining = splitRow(
                rows = rows,
                remaining = remaining,
                horizontalArrangement = horizontalArrangement,
                density = density,
                layoutWidth = layoutWidth,
            )
        }
    }

    return FlowRows(
        rows = rows,
        extraItems = remaining,
        isCollapsable = true,
    )
}

private fun maxItemHeight(items: List<Placeable>): Int {
    return items.maxOfOrNull { it.height } ?: 0
}

private fun arrangeRowPositions(
    density: MeasureScope,
    row: List<Placeable>,
    horizontalArrangement: Arrangement.Horizontal,
    layoutWidth: Int,
    layoutDirection: LayoutDirection,
): IntArray {
    val positions = IntArray(row.size)

    with(horizontalArrangement) {
        // arrange fills positions with the x offset of each width, in row order, within
        // layoutWidth for the given direction.
        density.arrange(
            layoutWidth,
            row.map { it.width }.toIntArray(),
            layoutDirection,
            positions,
        )
    }

    return positions
}
