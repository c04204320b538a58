/*
 * Sorts a drawn ticket into one of three Allocation variants: given up, not attributed, or
 * attributed with event details. Every variant needs the ticket id and the attachment's prize
 * short title, prize title and callout label. A ticket missing any of these makes requireNotNull
 * throw IllegalArgumentException. The branches are checked in order, so renunciation takes
 * priority over attribution.
 */
package app.mapper

import app.util.UrlParser
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.core.model.wallet.Allocation
import fr.valvolio.labaz.core.model.wallet.EventTicket
import fr.valvolio.labaz.data.network.model.RestDraw
import fr.valvolio.labaz.data.network.model.ticket.RestTicket
import olympics.form.Discipline
import javax.inject.Inject

class WalletTicketMapper @Inject constructor() {

    /**
     * Upper-cases the text before matching, so "abc" resolves to a constant named ABC. A name with
     * no matching constant makes valueOf throw IllegalArgumentException.
     */
    private fun String.parseSport(): Discipline {
        return Discipline.valueOf(uppercase())
    }

    /**
     * In the attributed branch every detail is required. A partial attribution block, such as a
     * sport with a null time, throws instead of falling back to NotAttributed.
     */
    fun toWalletTicket(restTicket: RestTicket<RestDraw>): Allocation {
        return when {
            // A renounced ticket stays GivenUp even if it carries attribution details. Those
            // details are copied as optional, and each one is null when absent.
            restTicket.data?.renounced == true -> Allocation.GivenUp(
                id = EventTicket.Id(requireNotNull(restTicket.id)),
                availableUntil = restTicket.availableUntil,
                receiverId = restTicket.receiverId?.let { PartnerProfile.Id(it) },
                eventImage = restTicket.attachment?.contest?.thumbnail?.url?.let(UrlParser::parse),
                tag = requireNotNull(restTicket.attachment?.prizeShortTitle),
                eventTitle = requireNotNull(restTicket.attachment?.prizeTitle),
                subtitle = requireNotNull(restTicket.attachment?.calloutLabel),
                sportTitle = restTicket.data?.joAttributions?.sport?.parseSport(),
                sportComplement = restTicket.data?.joAttributions?.category,
                date = restTicket.data?.joAttributions?.date,
                time = restTicket.data?.joAttributions?.time,
                location = restTicket.data?.joAttributions?.place,
            )

            // Reached only for tickets that are not renounced, including those with null data.
            // Here a missing attribution block means no event details are mapped.
            restTicket.data?.joAttributions == null -> Allocation.NotAttributed(
                id = EventTicket.Id(requireNotNull(restTicket.id)),
                availableUntil = restTicket.availableUntil,
                receiverId = restTicket.receiverId?.let { PartnerProfile.Id(it) },
                eventImage = restTicket.attachment?.contest?.thumbnail?.url?.let(UrlParser::parse),
                tag = requireNotNull(restTicket.attachment?.prizeShortTitle),
                eventTitle = requireNotNull(restTicket.attachment?.prizeTitle),
                subtitle = requireNotNull(restTicket.attachment?.calloutLabel),
            )

            else -> Allocation.Attributed(
                id = EventTicket.Id(requireNotNull(restTicket.id)),
                availableUntil = restTicket.availableUntil,
                receiverId = restTicket.receiverId?.let { PartnerProfile.Id(it) },
                eventImage = restTicket.attachment?.contest?.thumbnail?.url?.let(UrlParser::parse),
                tag = requireNotNull(restTicket.attachment?.prizeShortTitle),
                eventTitle = requireNotNull(restTicket.attachment?.prizeTitle),
                subtitle = requireNotNull(restTicket.attachment?.calloutLabel),
                sportTitle =  requireNotNull(restTicket.data?.joAttributions?.sport).parseSport(),
                sportComplement =  requireNotNull(restTicket.data?.joAttributions?.category),
                date =  requireNotNull(restTicket.data?.joAttributions?.date),
                time =  requireNotNull(restTicket.data?.joAttributions?.time),
                location = requireNotNull(restTicket.data?.joAttributions?.place),
            )
        }
    }
}
