package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Both getters are Composable, so they can only be read inside a composition.
 */
object IDFTheme {
	/** Retrieves the current Idf colors at the call site’s position in the hierarchy. */
	val colors: IDFColors
		@Composable
		@ReadOnlyComposable
		get() = LocalColors.current

	/** Retrieves the current Idf spacing at the call site’s position in the hierarchy. */
	val spacing: IDFSpacing
		@Composable
		@ReadOnlyComposable
		get() = LocalContentPadding.current
}
