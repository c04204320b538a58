/*
 * Holds composable lambdas for an auto-completable text field: one forwards its five positional
 * arguments by name to MainTextContent, and the other draws nothing.
 */
package textfield.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object AutoCompletableTextComposables {
    /**
     * Arguments arrive in the order modifier, query, label, done callback, query-change callback.
     * Both text values are Strings, so swapping query and label at a call site still compiles.
     */
    val mainTextFieldComposable:
            @Composable (
                Modifier,
                String,
                String,
                () -> Unit,
                (String) -> Unit
            ) -> Unit =
        { mainTextModifier: Modifier,
          mainTextQuery: String,
          mainTextLabel: String,
          onDoneActionClick: () -> Unit,
          mainTextOnQueryChanged: (String) -> Unit ->
            MainTextContent(
                modifier = mainTextModifier,
                query = mainTextQuery,
                queryLabel = mainTextLabel,
                onDone = onDoneActionClick,
                onQueryChanged = mainTextOnQueryChanged
            )
        }

    // Renders nothing
    val placeholderComposable: @Composable (Any?) -> Unit = { }
}
