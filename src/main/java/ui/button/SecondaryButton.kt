/*
 * Draws a theme-styled secondary button. SecondaryButton wraps a text label and passes it, with
 * its styling arguments, to SecondaryButtonLayout, which forwards everything to LabazButton as a
 * content slot. By default the button has a circle shape and no elevation. It has a 1 dp border in
 * the theme's onSecondary color, a secondary background, onSecondary content and 16 dp padding on
 * every side.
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
 * Passes every argument to SecondaryButtonLayout explicitly, so this function's own defaults are
 * the ones that apply. Editing only the layout's defaults leaves text buttons unchanged. The
 * enabled value is a ButtonState rather than a Boolean and reaches LabazButton as its state.
 */
@Composable
fun SecondaryButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: ButtonState = ButtonState.ENABLED,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  elevation: ButtonElevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
  shape: Shape = CircleShape,
  border: BorderStroke = BorderStroke(1.dp, LabazTheme.colors.onSecondary),
  colors: ButtonColors = ButtonDefaults.buttonColors(
      backgroundColor = LabazTheme.colors.secondary,
      contentColor = LabazTheme.colors.onSecondary),
  contentPadding: PaddingValues = PaddingValues(16.dp),
) = SecondaryButtonLayout(onClick, modifier, enabled, interactionSource,
    elevation, shape, border, colors, contentPadding) {
  // The label fills the width of the button's row and centers its text, so the text stays centered
  // when a modifier widens the button.
  Callout(
    text = text,
    modifier = Modifier.fillMaxWidth(),
    textAlign = TextAlign.Center
  )
}

/**
 * This is the slot version for custom content. Every argument goes to LabazButton unchanged,
 * so styling defaults live only in this parameter list.
 */
@Composable
fun SecondaryButtonLayout(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: ButtonState = ButtonState.ENABLED,
  interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
  elevation: ButtonElevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
  shape: Shape = CircleShape,
  border: BorderStroke = BorderStroke(1.dp, LabazTheme.colors.onSecondary),
  colors: ButtonColors = ButtonDefaults.buttonColors(
      backgroundColor = LabazTheme.colors.secondary,
      contentColor = LabazTheme.colors.onSecondary),
  contentPadding: PaddingValues = PaddingValues(16.dp),
  content: @Composable RowScope.() -> Unit
) = LabazButton(
    onClick = onClick,
    modifier = modifier,
    state = enabled,
    interactionSource = interactionSource,
    elevation = elevation,
    shape = shape,
    border = border,
    colors = colors,
    contentPadding = contentPadding,
    content = content
)
