/*
 * Wraps the Material Card and picks the clickable or the static overload by whether a click
 * handler is given, with theme defaults for shape and background and zero elevation.
 */
package app.ui.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme

/**
 * OptIn is needed because the clickable Card overload is marked experimental in Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LabazCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(16.dp),
    backgroundColor: Color = LabazTheme.colors.cardBackground,
    contentColor: Color = contentColorFor(backgroundColor),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit
) {
    // When onClick is null, enabled and interactionSource are not forwarded, so they have no
    // effect.
    if (onClick != null) {
        Card(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            border = border,
            elevation = elevation,
            interactionSource = interactionSource,
            content = content
        )
    } else {
        // These positional arguments must follow the static Card overload's parameter order,
        // because reordering them would pass values into the wrong parameters.
        Card(modifier, shape, backgroundColor, contentColor, border, elevation, content)
    }
}
