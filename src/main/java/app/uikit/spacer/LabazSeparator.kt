/*
 * Draws a full-width line as an empty Surface, by default the theme divider color at 10% opacity
 * and 1 dp thick.
 */
package app.uikit.spacer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme

/**
 * Thickness is applied before the caller's modifier, so a passed height cannot change it;
 * fillMaxWidth comes last, filling whatever width remains.
 */
@Composable
fun LabazSeparator(
    modifier: Modifier = Modifier,
    color: Color = LabazTheme.colors.divider.copy(alpha = 0.1f),
    thickness: Dp = 1.dp,
) = Surface(
    modifier = Modifier
        .height(thickness)
        .then(modifier)
        .fillMaxWidth(),
    color = color,
) { }
