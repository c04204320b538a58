/*
 * Converts pixel IntSize values to DpSize through a Density.
 */
package compose.units

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize

/**
 * Reads LocalDensity.current, so it can only be called during composition.
 */
@Composable
fun IntSize.toDp() = this.toDpSize(LocalDensity.current)

fun IntSize.toDpSize(density: Density) = with(density) {
    DpSize(width.toDp(), height.toDp())
}
