package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Central theme access object.
 * Provides the theme values currently supplied by the composition.
 */
object LabazTheme {
    /**
     * Each getter reads the nearest provided value and falls back to the local's default when no
     * LabazTheme call encloses it.
     */
    val colors: LabazColors @Composable @ReadOnlyComposable get() = LocalColors.current
    val spacing: LabazSpacing @Composable @ReadOnlyComposable get() = LocalSpacing.current
    val typography: LabazTypography @Composable @ReadOnlyComposable get() = LocalTypography.current
    val shapes: CornerShapes @Composable @ReadOnlyComposable get() = LocalShapes.current
}
