package app.mapper3

import android.content.Context
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import fr.valvolio.labaz.core.model.wallet.Allocation
import resources.IconRes
import resources.StringResources
import ui.contentblock.CardUiModel
import ui.contentblock.InfoBlockUiModel

class AttributedTicketMapper(
    private val context: Context,
    private val sportChoiceMapper: SportChoiceMapper,
) {
    /**
     * Every field is required here; the sport label comes from the sport title's form choice.
     */
    fun map(ticket: Allocation.Attributed): CardUiModel.AttributedCard =
        CardUiModel.AttributedCard(
            id = ticket.id,
            eventImageUrl = ticket.eventImage,
            eventName = ticket.tag,
            code = ticket.eventTitle,
            sportParameters = ticket.subtitle,
            description =
                buildAnnotatedString {
                    // The parameter is fetched on its own so its place in the formatted message
                    // can be found and bolded.
                    val ticketDescs = context.getString(StringResources.attributed_message_param1)
                    val descMessage = context.getString(StringResources.attributed_message, ticketDescs)
                    append(descMessage)

                    // Relies on the message containing the parameter text, and bolds its first
                    // occurrence. With "Tickets: X." and parameter "X", the bold range is 9 to 10.
                    val ticketDescsStart = descMessage.indexOf(ticketDescs)
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), ticketDescsStart, ticketDescsStart + ticketDescs.length)
                },
            sport =
                InfoBlockUiModel(
                    icon = IconRes.ic_sport,
                    title = context.getString(sportChoiceMapper.toFormChoice(ticket.sportTitle).labelRes),
                    description = ticket.sportComplement,
                ),
            date =
                InfoBlockUiModel(
                    icon = IconRes.ic_date,
                    title = null,
                    description = ticket.date,
                ),
            time =
                InfoBlockUiModel(
                    icon = IconRes.ic_time,
                    title = null,
                    description = ticket.time,
                ),
            location =
                InfoBlockUiModel(
                    icon = IconRes.ic_location,
                    title = null,
                    description = ticket.location,
                ),
        )
}
