package app.theme

import androidx.compose.ui.unit.Dp as g_2

/**
 * Equality is by value across all four fields, and copy can override single spacings.
 */
data class IDFSpacing(
	val horizontalMargin: g_2,
	val horizontalPadding: g_2,
	val verticalPadding: g_2,
	val verticalSpacing: g_2,
)
