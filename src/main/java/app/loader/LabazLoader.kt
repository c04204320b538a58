/*
 * Shows a circular progress spinner in the theme's primary color, centered inside a Box whose size
 * and placement come from the caller's modifier.
 */
package app.loader

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.LabazTheme

/**
 * Simple loading indicator.
 */
@Composable
fun LabazLoader(
    modifier: Modifier = Modifier
) = Box(
    modifier = modifier,
    contentAlignment = Alignment.Center
) {
    CircularProgressIndicator(color = LabazTheme.colors.primary)
}
