package app.theme

import androidx.compose.foundation.shape.CornerBasedShape as a_2
import androidx.compose.material.Shapes as z1_2

class CornerShapes(
    val topCorners: a_2,
    val bottomCorners: a_2,
    val extraSmallCorners: a_2,
    val smallCorners: a_2,
    val mediumCorners: a_2,
    val fullCorners: a_2,
) {
    /**
     * Arguments are positional and mediumCorners fills two slots, so reordering them changes each
     * slot's shape.
     */
    fun toMaterialShapes() =
        z1_2(
            fullCorners,
            mediumCorners,
            mediumCorners
        )
}
