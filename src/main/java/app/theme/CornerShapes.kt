/*
 * Groups six corner shapes and converts three of them into Material's Shapes.
 */
package app.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Shapes

class CornerShapes(
    val topCorners: CornerBasedShape,
    val bottomCorners: CornerBasedShape,
    val extraSmallCorners: CornerBasedShape,
    val smallCorners: CornerBasedShape,
    val mediumCorners: CornerBasedShape,
    val fullCorners: CornerBasedShape,
) {
    /**
     * The positional order is small, medium, large, so fullCorners becomes small and mediumCorners
     * fills both medium and large.
     */
    fun toMaterialShapes() =
        Shapes(
            fullCorners,
            mediumCorners,
            mediumCorners
        )
}
