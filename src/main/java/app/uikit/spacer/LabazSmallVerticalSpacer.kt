/*
 * Draws empty vertical space as tall as the theme's small spacing; a height set in the caller's
 * modifier constrains it.
 */
package app.uikit.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LabazTheme

@Composable
fun LabazSmallVerticalSpacer(modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.height(LabazTheme.spacing.small))
}
