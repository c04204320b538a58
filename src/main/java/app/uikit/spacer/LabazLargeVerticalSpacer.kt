/*
 * Draws empty vertical space as tall as the theme's large spacing; a height set in the caller's
 * modifier comes first and so constrains it.
 */
package app.uikit.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LabazTheme

@Composable
fun LabazLargeVerticalSpacer(modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.height(LabazTheme.spacing.large))
}
