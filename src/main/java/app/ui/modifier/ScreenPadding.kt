package app.ui.modifier

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LabazTheme

/**
 * Keeps the content off the left and right edges of the screen by the theme's horizontal margin.
 */
@Composable
fun Modifier.horizontalScreenPadding(): Modifier =
    padding(horizontal = LabazTheme.spacing.horizontalMargin)

/**
 * Keeps the content off every edge of the screen by the theme's margins.
 */
@Composable
fun Modifier.screenPadding(): Modifier =
    padding(horizontal = LabazTheme.spacing.horizontalMargin, vertical = LabazTheme.spacing.verticalMargin)
