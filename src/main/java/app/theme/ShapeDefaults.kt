/*
 * Builds the fixed corner shapes that LabazTheme supplies by default to the composition and
 * converts into Material shapes.
 */
package app.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * Default shape definitions.
 */
object ShapeDefaults {
    /**
     * Top and bottom shapes round only two corners each, at 16dp, leaving the other two square;
     * fullCorners uses CircleShape, which rounds fully at any size.
     */
    val shapes = CornerShapes(
        topCorners = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp
        ),
        bottomCorners = RoundedCornerShape(
            bottomEnd = 16.dp,
            bottomStart = 16.dp
        ),
        extraSmallCorners = RoundedCornerShape(
            4.dp
        ),
        smallCorners = RoundedCornerShape(
            8.dp
        ),
        mediumCorners = RoundedCornerShape(
            16.dp
        ),
        fullCorners = CircleShape
    )

    private val defaultShape = Shapes()
}
