/*
 * Exposes a composable lambda that draws a large countdown card with a weight of one, so the card
 * fills the column height left over by its siblings.
 */
package ui.contentblock

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import countdown.CountdownCardUiModel
import countdown.CountdownLargeCard

object CountdownComposables {
    private object CountdownContentLambda {
        @Composable
        internal fun ColumnScope.Content(model: CountdownCardUiModel) {
            CountdownLargeCard(
                model = model,
                modifier = Modifier.weight(1f),
            )
        }
    }

    /**
     * The ColumnScope receiver is needed because Modifier.weight exists only in that scope, so
     * callers must invoke this lambda inside a Column.
     */
    val countdownLambda: @Composable ColumnScope.(CountdownCardUiModel) -> Unit = {
        CountdownContentLambda.run {
            Content(it)
        }
    }
}
