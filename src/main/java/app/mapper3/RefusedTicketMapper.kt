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

class RefusedTicketMapper(
    private val context: Context,
    private val sportChoiceMapper: SportChoiceMapper,
) {
    fun map(ticket: Allocation.GivenUp): CardUiModel.GivenUpCard =
        CardUiModel.GivenUpCard(
            id = ticket.id,
            eventImageUrl = ticket.eventImage,
            eventName = ticket.tag,
            code = ticket.eventTitle,
            sportParameters = ticket.subtitle,
            description =
                buildAnnotatedString {
                    // The parameter is fetched on its own so its place in the formatted message
                    // can be found and bolded.
                    val refusedTicket = context.getString(StringResources.refused_message_param1)
                    val myFolks = context.getString(StringResources.refused_message, refusedTicket)
                    append(myFolks)

                    // Relies on the message containing the parameter text, and bolds only its
                    // first occurrence.
                    val refusedTicketStart = myFolks.indexOf(refusedTicket)
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), refusedTicketStart, refusedTicketStart + refusedTicket.length)
                },
            sport =
                ticket.sportComplement
                    ?.takeIf { ticket.sportTitle != null }
                    ?.let {
                        // Built only when both the sport complement and the sport title are
                        // present. The takeIf above is what keeps the !! on sportTitle from
                        // throwing.
                        InfoBlockUiModel(
                            icon = IconRes.ic_sport,
                            title = context.getString(sportChoiceMapper.toFormChoice(ticket.sportTitle!!).labelRes),
                            description = it,
                        )
                    },
            date =
                ticket.date?.let {
                    // A missing date gives a null block rather than an empty one, and the same
                    // holds for time and location below.
                    InfoBlockUiModel(
                        icon = IconRes.ic_date,
                        title = null,
                        description = it,
                    )
                },
            time =
                ticket.time?.let {
                    InfoBlockUiModel(
                        icon = IconRes.ic_time,
                        title = null,
                        description = it,
                    )
                },
            location =
                ticket.location?.let {
                    InfoBlockUiModel(
                        icon = IconRes.ic_location,
                        title = null,
                        description = it,
                    )
                },
        )
}
