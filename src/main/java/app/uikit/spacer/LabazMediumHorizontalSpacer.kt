/*
 * Draws empty horizontal space as wide as the theme's medium horizontal spacing; a width set in
 * the caller's modifier constrains it.
 */
package app.uikit.spacer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LabazTheme

@Composable
fun LabazMediumHorizontalSpacer(modifier: Modifier = Modifier) {
    Spacer(modifier = modifier.width(LabazTheme.spacing.mediumHorizontal))
}
