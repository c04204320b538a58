/*
 * Wraps a Material Button that is stretched to the full available width and maps a ButtonState
 * onto it. Only ENABLED lets the button take clicks, so DISABLED and LOADING both render it
 * disabled. In LOADING, the content goes to a measuring layout, and its callback draws the loading
 * indicator as a square whose side is the reported content height.
 */
package ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import layout.LayerMeasuringLayout as SizeAwareContent
import kotlin.Unit

/**
 * The defaults give no resting elevation, a circular shape and 16 dp padding on every side;
 * loadingIndicator receives the content colour and a sizing modifier to apply.
 */
@Composable
fun LabazButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.ENABLED,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(defaultElevation = 0.dp),
    shape: Shape = CircleShape,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = PaddingValues(16.dp),
    loadingIndicator: @Composable RowScope.(color: Color, modifier: Modifier) -> Unit = { color, modifier ->
        CircularProgressIndicator(modifier = modifier, color = color)
    },
    content: @Composable RowScope.() -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
        ,
        enabled = state == ButtonState.ENABLED,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // While loading, the indicator is laid over the content and sized from the measured content
        if(state == ButtonState.LOADING) {
            // This branch only runs when state is LOADING, so contentColor is asked for the
            // not-enabled colour and the indicator takes the colors' disabled content colour,
            // matching the disabled button.
            SizeAwareContent({ content() }) { size ->
                loadingIndicator(colors.contentColor(state == ButtonState.ENABLED).value, Modifier.size(size.height))
            }
        } else content()
    }
}
