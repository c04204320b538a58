/*
 * Holds composable lambdas that render event-ticket detail blocks, each taking a block's model and
 * a Modifier.
 */
package eventdetail

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.card.EventTicketWonCard
import app.uikit.typography.Title1
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.Text
import ui.contentblock.TextUiModel
import ui.contentblock.Title1UiModel

object EventTicketDetailComposables {
    /**
     * Draws the title with 8dp of extra top padding added to the given modifier.
     */
    val eventTitleComposable:
        @Composable
        (Title1UiModel, Modifier) -> Unit = { model, modifier ->
            Title1(
                text = model.text,
                modifier = modifier.padding(top = 8.dp),
            )
        }

    /**
     * Renders a text block through Text, passing it eventTitleComposable as its third argument.
     */
    val eventTextComposable:
        @Composable
        (TextUiModel, Modifier) -> Unit = { model, modifier ->
            Text(
                model,
                modifier,
                eventTitleComposable,
            )
        }

    /**
     * Only the block's email reaches the card, with the same 8dp top padding.
     */
    val eventModelComposable:
        @Composable
        (ContentBlockUiModel.EventTicketWon, Modifier) -> Unit = { model, modifier ->
            EventTicketWonCard(
                email = model.email,
                modifier = modifier.padding(top = 8.dp),
            )
        }
}
