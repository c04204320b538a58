/*
 * Four Dp distances that IDFTheme.spacing supplies through LocalContentPadding.
 */
package app.theme

import androidx.compose.ui.unit.Dp

data class IDFSpacing(
	val horizontalMargin: Dp,
	val horizontalPadding: Dp,
	val verticalPadding: Dp,
	val verticalSpacing: Dp,
)
