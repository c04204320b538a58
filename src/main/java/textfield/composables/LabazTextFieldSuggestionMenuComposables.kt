/*
 * Provides composable lambdas for a text field's suggestion menu: each suggestion is drawn as Body
 * text inside a row, and the menu slot itself draws nothing.
 */
package textfield.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.uikit.typography.Body

object LabazTextFieldSuggestionMenuComposables {
    val suggestionItemComposable: @Composable RowScope.(CharSequence) -> Unit =
        {
            Body(it)
        }

    // Renders nothing
    val suggestionMenuComposable: @Composable ColumnScope.() -> Unit = { }
}
