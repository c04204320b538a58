/*
 * Turns an attributed allocation into its card model, copying the card fields straight from the
 * ticket and building a description whose inserted parameter text is bold. The sport block's title
 * goes through SportChoiceMapper, which turns the ticket's sport title into a form choice; that
 * choice's wording resource is then resolved with the application context. Date, time and location
 * blocks carry only an icon and the raw ticket value.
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

class AttributedTicketMapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val sportChoiceMapper: SportChoiceMapper,
) {
    fun map(ticket: Allocation.Attributed): CardUiModel.Attributed =
        CardUiModel.Attributed(
            id = ticket.id,
            image = ticket.eventImage,
            tag = ticket.tag,
            title = ticket.eventTitle,
            subTitle = ticket.subtitle,
            description =
                buildAnnotatedString {
                    // The parameter text is fetched on its own so its exact characters can be
                    // found again inside the formatted message.
                    val ticketDescs = context.getString(StringResources.attributed_message_param1)
                    val descMessage = context.getString(StringResources.attributed_message, ticketDescs)
                    append(descMessage)

                    // Bold covers the first occurrence of the parameter text. For example, in "You
                    // won 2 seats" with parameter "2 seats", the start is 8 and the span runs from
                    // 8 to 15.
                    val ticketDescsStart = descMessage.indexOf(ticketDescs)
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), ticketDescsStart, ticketDescsStart + ticketDescs.length)
                },
            sport =
                InfoBlockUiModel(
                    iconResource = IconRes.ic_sport,
                    title = context.getString(sportChoiceMapper.toFormChoice(ticket.sportTitle).wording),
                    info = ticket.sportComplement,
                ),
            date =
                InfoBlockUiModel(
                    iconResource = IconRes.ic_date,
                    title = null,
                    info = ticket.date,
                ),
            time =
                InfoBlockUiModel(
                    iconResource = IconRes.ic_time,
                    title = null,
                    info = ticket.time,
                ),
            location =
                InfoBlockUiModel(
                    iconResource = IconRes.ic_location,
                    title = null,
                    info = ticket.location,
                ),
        )
}
