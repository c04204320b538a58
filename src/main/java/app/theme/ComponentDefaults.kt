package app.theme

import androidx.compose.ui.unit.dp

/**
 * Default component-specific values for consistent UI elements
 * Provides standardized padding and spacing values
 */
object ComponentDefaults {
    /**
     * Default content padding values
     */
    val contentPadding = IDFSpacing(
        horizontalMargin = 16.dp,
        horizontalPadding = 16.dp,
        verticalPadding = 16.dp,
        verticalSpacing = 24.dp
    )

    /**
     * Default spacing values for app components
     */
    val spacing = LabazSpacing(
        verticalSpacing = 24.dp,
        verticalSectionSpacing = 16.dp,
        verticalPadding = 16.dp,
        verticalPaddingSmall = 8.dp,
        verticalMargin = 16.dp,
        horizontalSpacing = 16.dp,
        horizontalPadding = 16.dp,
        horizontalMargin = 16.dp,
        verticalCompactContentSpacing = 8.dp,
        horizontalCompactContentSpacing = 8.dp,
        compactTextSpacing = 8.dp
    )
}
