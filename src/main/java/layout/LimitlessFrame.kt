/*
 * Lays out one child measured with no upper size limit, while the frame itself always takes the
 * maximum size its constraints allow. The child can therefore spill past the frame's edges and is
 * positioned by the given alignment.
 */
package layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import compose.units.toIntSize

@Composable
fun LimitlessFrame(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopEnd,
    content: @Composable () -> Unit,
) {
    val measurePolicy =
        object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints,
            ): MeasureResult {
                // first() throws if the content emits no child, and any children after the first
                // are never measured or placed.
                val largestMeasurable = measurables.first()
                // The child may grow beyond the frame's bounds.
                val placeable =
                    largestMeasurable.measure(
                        constraints.copy(
                            maxWidth = Int.MAX_VALUE,
                            maxHeight = Int.MAX_VALUE,
                        ),
                    )
                val layoutSize = IntSize(constraints.maxWidth, constraints.maxHeight)
                return layout(
                    layoutSize.width,
                    layoutSize.height,
                ) {
                    // Example: a 200x100 frame with a 300x50 child and TopEnd in left-to-right
                    // places the child at (-100, 0), so it overflows on the start side.
                    placeable.place(alignment.align(placeable.toIntSize(), layoutSize, layoutDirection))
                }
            }
        }
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}
