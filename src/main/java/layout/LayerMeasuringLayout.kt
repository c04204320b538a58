/*
 * Measures a foreground slot first, then composes a background slot that receives the foreground's
 * measured size in dp, and stacks both with one alignment. SubcomposeLayout runs the remembered
 * lambda, and measureWithPolicy subcomposes in that order, because the background's content
 * depends on a size only known during measurement.
 */
package layout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import compose.units.toDpSize
import compose.units.toIntSize
import kotlin.math.max

@Composable
internal fun LayerMeasuringLayout(
    foregroundContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.BottomCenter,
    backgroundContent: @Composable (size: DpSize) -> Unit,
) {
    val layoutDirection = LocalLayoutDirection.current
    val measurePolicy = remember<SubcomposeMeasureScope.(Constraints) -> MeasureResult>(
        foregroundContent,
        backgroundContent,
        alignment,
        layoutDirection,
    ) {
        { constraints ->
            Firebase.crashlytics.log("LayerMeasuringLayout constraints = $constraints")

            this.measureWithPolicy(
                foregroundContent = foregroundContent,
                constraints = constraints,
                backgroundContent = backgroundContent,
                alignment = alignment,
                layoutDirection = layoutDirection,
            )
        }
    }
    SubcomposeLayout(modifier, measurePolicy)
}

private fun SubcomposeMeasureScope.measureWithPolicy(
    foregroundContent: @Composable () -> Unit,
    constraints: Constraints,
    backgroundContent: @Composable (size: DpSize) -> Unit,
    alignment: Alignment,
    layoutDirection: LayoutDirection,
): MeasureResult {
    // Only the first node the foreground emits is measured; if it emits none, the result is null
    // and is treated as zero size.
    val foregroundPlaceable =
        subcompose(LayerSlot.FOREGROUND) { foregroundContent() }
            .firstOrNull()
            ?.measure(constraints)

    // The background is told the foreground's size so it can match it.
    val backgroundPlaceable =
        subcompose(LayerSlot.BACKGROUND) {
            // This runs after the foreground is measured, and [0] requires the background to emit
            // at least one node or the indexing throws.
            backgroundContent(foregroundPlaceable?.toIntSize()?.toDpSize(this) ?: DpSize.Zero)
        }[0].measure(constraints)

    // Example: a 100x40 foreground and an 80x60 background give a 100x60 layout, which stays
    // within the shared constraints.
    val layoutSize = maxPlaceableSize(foregroundPlaceable, backgroundPlaceable)

    return layout(layoutSize.width, layoutSize.height) {
        // The background is placed first so the foreground draws over it; with BottomCenter in
        // that example, the background lands at (10, 0) and the foreground at (0, 20).
        backgroundPlaceable.place(
            alignment.align(backgroundPlaceable.toIntSize(), layoutSize, layoutDirection),
        )
        foregroundPlaceable?.let {
            it.place(alignment.align(it.toIntSize(), layoutSize, layoutDirection))
        }
    }
}

private fun maxPlaceableSize(foregroundPlaceable: Placeable?, backgroundPlaceable: Placeable) =
    IntSize(
        max(foregroundPlaceable?.width ?: 0, backgroundPlaceable.width),
        max(foregroundPlaceable?.height ?: 0, backgroundPlaceable.height),
    )
