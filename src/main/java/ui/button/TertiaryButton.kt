/*
 * Provides a full-width tertiary button in two forms. The text form wraps its label in a centered
 * Callout and hands it to the slot form, which passes every setting on to LabazButton. Both forms
 * share the same theme-based default colors and a circle shape.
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
import app.theme.LabazTheme
import app.uikit.typography.Callout

/**
 * Text form. Its default padding is 12.dp, which it passes on explicitly and so overrides the
 * 16.dp default of the slot form. With the default colors, only the background changes when the
 * button is disabled: primary becomes surface, while the content stays onPrimary.
 */
@Composable
fun TertiaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: ButtonState = ButtonState.ENABLED,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation = ButtonDefaults.elevation(),
    shape: Shape = CircleShape,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = LabazTheme.colors.primary,
        contentColor = LabazTheme.colors.onPrimary,
        disabledBackgroundColor = LabazTheme.colors.surface,
        disabledContentColor = LabazTheme.colors.onPrimary
    ),
    contentPadding: PaddingValues = PaddingValues(12.dp)
) {
    // Every argument is passed by name into the slot form below, with the label added as the
    // trailing content lambda.
    TertiaryButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // The label fills the row's width and is centered, so it sits in the middle of the
        // full-width button.
        Callout(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Slot form, for callers that supply their own row content.
 */
@Composable
fun TertiaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: ButtonState = ButtonState.ENABLED,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation = ButtonDefaults.elevation(),
    shape: Shape = CircleShape,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = LabazTheme.colors.primary,
        contentColor = LabazTheme.colors.onPrimary,
        disabledBackgroundColor = LabazTheme.colors.surface,
        disabledContentColor = LabazTheme.colors.onPrimary
    ),
    contentPadding: PaddingValues = PaddingValues(16.dp),
    content: @Composable RowScope.() -> Unit
) {
    // fillMaxWidth is added to the end of the caller's modifier, so the width request is made on
    // every call. The enabled parameter, a ButtonState, is passed on as LabazButton's state.
    LabazButton(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        state = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
        content = content
    )
}
