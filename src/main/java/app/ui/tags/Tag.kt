/*
 * Draws a text tag inside a colored Surface; Tag and CapsuleTag differ only in the shape they hand
 * to ShapedTag, which does all the drawing, so padding, colors and border stay identical across
 * both.
 */
package app.ui.tags

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.uikit.typography.Callout

@Composable
fun Tag(
    text: CharSequence,
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null
) {
    ShapedTag(
        text = text,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        shape = RoundedCornerShape(4.dp),
        modifier = modifier,
        border = border
    )
}

@Composable
fun CapsuleTag(
    text: CharSequence,
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null
) {
    // CircleShape rounds each corner by half the shorter side, so a wide tag gets fully round
    // ends, e.g. 12dp radii on a 24dp-tall tag.
    ShapedTag(
        text = text,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        shape = CircleShape,
        modifier = modifier,
        border = border
    )
}

@Composable
fun ShapedTag(
    text: CharSequence,
    backgroundColor: Color,
    contentColor: Color,
    shape: Shape,
    modifier: Modifier = Modifier,
    border: BorderStroke? = null
) {

    // Padding goes on the text, not the Surface, so the colored area extends 8dp sideways and 4dp
    // vertically around it.
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        border = border
    ) {
        Callout(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = contentColor
        )
    }

}
