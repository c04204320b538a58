/*
 * Holds the suggestion list, open state, item and empty-state renderers, dismiss callback, height
 * cap and popup properties. LabazTextField reads these to build its dropdown.
 */
package textfield.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import app.uikit.typography.Body

/**
 * The default height cap is half the screen height in dp. For example, a screenHeightDp of 800
 * gives 400.dp.
 */
public data class LabazTextFieldSuggestionMenu(
    val suggestions: List<CharSequence>,
    val expand: Boolean,
    val suggestionItem: @Composable RowScope.(suggestion: CharSequence) -> Unit = { Body(it) },
    val noSuggestionsVisual: @Composable ColumnScope.() -> Unit = {},
    val onDismissRequest: () -> Unit = {},
    val maxHeight: @Composable () -> Dp = { (LocalConfiguration.current.screenHeightDp / 2).dp },
    val properties: PopupProperties = defaultProperties
) {
    public companion object {
        /**
         * One shared default instance. usePlatformDefaultWidth = true lets the platform apply its
         * standard popup width rules.
         */
        private val defaultProperties = PopupProperties(usePlatformDefaultWidth = true)
    }
}
