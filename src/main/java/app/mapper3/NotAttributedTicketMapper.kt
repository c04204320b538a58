/*
 * Builds the card model for a non-attributed allocation, whose description nests three string
 * resources: the link text goes into a parameter string, and that string goes into the main
 * message.
 */
package app.mapper3

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.graphics.Color
import fr.valvolio.labaz.core.model.wallet.Allocation
import resources.StringResources
import ui.contentblock.CardUiModel

class NotAttributedTicketMapper @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * The opt-in is needed for UrlAnnotation and addUrlAnnotation.
     */
    @OptIn(ExperimentalTextApi::class)
    fun map(ticket: Allocation.NotAttributed): CardUiModel.NotAttributed =
        CardUiModel.NotAttributed(
            id = ticket.id,
            image = ticket.eventImage,
            tag = ticket.tag,
            title = ticket.eventTitle,
            subTitle = ticket.subtitle,
            description =
                buildAnnotatedString {
                    // Each piece is kept as its own string so that indexOf can find its position
                    // in the final message.
                    val ticketDescription = context.getString(StringResources.not_attributed_message_link_text)
                    val myFolks = context.getString(StringResources.not_attributed_message_param1, ticketDescription)
                    val youLost = context.getString(StringResources.not_attributed_message, myFolks)
                    append(youLost)

                    // The link text opens the URL and is drawn as a link
                    val ticketDescriptionStart = youLost.indexOf(ticketDescription)
                    val ticketDescriptionEnd = ticketDescriptionStart + ticketDescription.length
                    val replaygame = context.getString(StringResources.not_attributed_message_link_url)
                    // The URL annotation and the gray underlined style share one range: the first
                    // occurrence of the link text in the full message.
                    addUrlAnnotation(UrlAnnotation(replaygame), ticketDescriptionStart, ticketDescriptionEnd)
                    addStyle(
                        SpanStyle(color = Color.DarkGray, textDecoration = TextDecoration.Underline),
                        ticketDescriptionStart,
                        ticketDescriptionEnd,
                    )

                    // Bold spans the whole parameter string, which contains the link text, so the
                    // link is bold as well as underlined. If the link text also appears earlier in
                    // the message, the link range lands on that earlier copy.
                    val myFolksStart = youLost.indexOf(myFolks)
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), myFolksStart, myFolksStart + myFolks.length)
                },
        )
}
