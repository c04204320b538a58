/*
 * Converts a REST draw ticket into an EventTicket, taking draw, contest, prize and callout data
 * from the attachment and handing contact preferences to the injected mapper. The ticket id,
 * contest rules id, draw id, both prize titles and both callout strings are required: if any of
 * them is null, requireNotNull throws IllegalArgumentException, and that includes a missing
 * attachment.
 */
package app.mapper

import app.util.UrlParser.parse as toUrl
import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.core.model.wallet.Draw
import fr.valvolio.labaz.core.model.wallet.EventTicket
import fr.valvolio.labaz.data.network.model.RestDraw
import fr.valvolio.labaz.data.network.model.ticket.RestTicket
import javax.inject.Inject

class DrawTicketMapper @Inject constructor(private val contactPreferencesRestMapper: ContactPreferencesRestMapper) {
    fun toDrawTicket(restTicket: RestTicket<RestDraw>): EventTicket =
        with(restTicket) {
            EventTicket(
                id = EventTicket.Id(requireNotNull(id)),
                contestRulesId = Contest.RulesId(requireNotNull(attachment?.contest?.rulesContentId)),
                drawId = Draw.Id(requireNotNull(attachment?.id)),
                availableUntil = availableUntil,
                receiverId = receiverId?.let { PartnerProfile.Id(it) },
                drawTitle = requireNotNull(attachment?.prizeTitle),
                eventImage = attachment?.contest?.thumbnail?.url?.let(::toUrl),
                tag = requireNotNull(attachment?.prizeShortTitle),
                callOutLabel = requireNotNull(attachment?.calloutLabel),
                callOutField = requireNotNull(attachment?.calloutDescription),
                contactPreferences = contactPreferencesRestMapper.mapContactPreferences(contactPreferences),
            )
        }
}
