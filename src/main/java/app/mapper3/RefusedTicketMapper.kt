/*
 * Maps a given-up allocation to its card model: a description with its parameter text in bold,
 * plus info blocks. Unlike on the attributed card, each block here is left null when the ticket
 * lacks its data.
 */
package app.mapper3

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import fr.valvolio.labaz.core.model.wallet.Allocation
import resources.IconRes
import resources.StringResources
import ui.contentblock.CardUiModel
import ui.contentblock.InfoBlockUiModel

class RefusedTicketMapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sportChoiceMapper: SportChoiceMapper,
) {
    fun map(ticket: Allocation.GivenUp): CardUiModel.GivenUp =
        CardUiModel.GivenUp(
            id = ticket.id,
            image = ticket.eventImage,
            tag = ticket.tag,
            title = ticket.eventTitle,
            subTitle = ticket.subtitle,
            description =
                buildAnnotatedString {
                    // Bold covers the first occurrence of the parameter text within the formatted
                    // message.
                    val refusedTicket = context.getString(StringResources.refused_message_param1)
                    val myFolks = context.getString(StringResources.refused_message, refusedTicket)
                    append(myFolks)

                    val refusedTicketStart = myFolks.indexOf(refusedTicket)
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), refusedTicketStart, refusedTicketStart + refusedTicket.length)
                },
            sport =
                ticket.sportComplement
                    ?.takeIf { ticket.sportTitle != null }
                    ?.let {
                        // This is reached only when both sportComplement and sportTitle are
                        // non-null, so the !! below relies on the takeIf. If either value is
                        // missing, the whole sport block is null. The title is the wording of the
                        // form choice SportChoiceMapper returns, resolved with the application
                        // context.
                        InfoBlockUiModel(
                            iconResource = IconRes.ic_sport,
                            title = context.getString(sportChoiceMapper.toFormChoice(ticket.sportTitle!!).wording),
                            info = it,
                        )
                    },
            date =
                ticket.date?.let {
                    // A null date yields no date block, and time and location below follow the
                    // same rule.
                    InfoBlockUiModel(
                        iconResource = IconRes.ic_date,
                        title = null,
                        info = it,
                    )
                },
            time =
                ticket.time?.let {
                    InfoBlockUiModel(
                        iconResource = IconRes.ic_time,
                        title = null,
                        info = it,
                    )
                },
            location =
                ticket.location?.let {
                    InfoBlockUiModel(
                        iconResource = IconRes.ic_location,
                        title = null,
                        info = it,
                    )
                },
        )
}
