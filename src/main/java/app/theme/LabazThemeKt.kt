package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.staticCompositionLocalOf
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Static locals recompose the whole provided subtree on change rather than tracking readers, which
 * suits theme values that rarely change.
 */
val LocalTypography = staticCompositionLocalOf { materialTextStyles }

val LocalColors = staticCompositionLocalOf { labazColors }

val LocalSpacing = staticCompositionLocalOf { ComponentDefaults.spacing }

val LocalShapes = staticCompositionLocalOf { ShapeDefaults.shapes }

/**
 * LabazTheme does not provide these three, so readers get these defaults unless another provider
 * sets them.
 */
val LocalTextStyles = staticCompositionLocalOf { textStyles }

val LocalContentPadding = staticCompositionLocalOf { ComponentDefaults.contentPadding }

val LocalColorPalette = staticCompositionLocalOf { labazColors }

/**
 * Main theme composable that wraps the application content.
 * Sets the system bar colors and provides the Material theme and the app's
 * colors, shapes, spacing and typography to all child composables.
 * @param colors Color scheme to use for the theme (defaults to labazColors)
 * @param shapes Shapes to use for the theme (defaults to ShapeDefaults.shapes)
 * @param typography Typography to use for the theme (defaults to materialTextStyles)
 * @param spacing Spacing to use for the theme (defaults to ComponentDefaults.spacing)
 * @param content The content to be wrapped by the theme
 */
@Composable
fun LabazTheme(
    colors: LabazColors = labazColors,
    shapes: CornerShapes = ShapeDefaults.shapes,
    typography: LabazTypography = materialTextStyles,
    spacing: LabazSpacing = ComponentDefaults.spacing,
    content: @Composable () -> Unit
) {
    val systemUiController = rememberSystemUiController()
    // Keyed only on the controller, so both bars are colored on first composition and not again
    // when colors changes.
    DisposableEffect(systemUiController) {
        systemUiController.setStatusBarColor(
            color = colors.blue200
        )
        systemUiController.setNavigationBarColor(
            color = colors.blue200
        )
        // Nothing is undone on disposal, so the bar colors persist.
        onDispose {}
    }

    CompositionLocalProvider(
        LocalColors provides colors,
        LocalShapes provides shapes,
        LocalSpacing provides spacing,
        LocalTypography provides typography
    ) {
        // Material components read MaterialTheme, so they get the converted Labaz values.
        MaterialTheme(
            colors = colors.toColorScheme(),
            typography = typography.toMaterialTypography(),
            shapes = shapes.toMaterialShapes(),
            content = content
        )
    }
}
