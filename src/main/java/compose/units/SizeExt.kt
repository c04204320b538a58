/*
 * Packs a measured Placeable's pixel width and height into an IntSize.
 */
package compose.units

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntSize

fun Placeable.toIntSize() = IntSize(this.width, this.height)
