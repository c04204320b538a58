/*
 * Two composable overloads draw a full-width button in the theme's primary colors. The text
 * overload wraps its string in a centered Callout and passes everything else to the slot overload,
 * which hands it to LabazButton after adding fillMaxWidth to the modifier. Both overloads share
 * the same defaults: circle shape, zero elevation, 16.dp padding and colors taken from AppTheme.
 */
package ui.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme as AppTheme
import app.uikit.typography.Callout

/**
 * Its defaults are written out again here rather than inherited, so any change to a default must
 * be made in both overloads to keep them matching.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.ENABLED,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
    shape: Shape = CircleShape,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = AppTheme.colors.primary,
        contentColor = AppTheme.colors.onPrimary,
        disabledBackgroundColor = AppTheme.colors.primaryDisabled,
        disabledContentColor = AppTheme.colors.onPrimary
    ),
    contentPadding: PaddingValues = PaddingValues(16.dp)
) {
    // Every argument is forwarded unchanged; the width modifier is added only by the slot
    // overload.
    PrimaryButton(
        onClick = onClick,
        modifier = modifier,
        state = state,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding
    ) {
        // TextAlign.Center only centers text within its own bounds, so the Callout is stretched
        // across the row for the centering to take effect.
        Callout(
            text,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
}


/**
 * When disabled, the content color stays onPrimary, so only the background changes to
 * primaryDisabled.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    state: ButtonState = ButtonState.ENABLED,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
    shape: Shape = CircleShape,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = AppTheme.colors.primary,
        contentColor = AppTheme.colors.onPrimary,
        disabledBackgroundColor = AppTheme.colors.primaryDisabled,
        disabledContentColor = AppTheme.colors.onPrimary
    ),
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable RowScope.() -> Unit,
) {
    // fillMaxWidth comes after the caller's modifier, so a width the caller set earlier in the
    // chain, such as width(200.dp), still limits the button to 200.dp.
    LabazButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        state = state,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        content = content
    )
}
