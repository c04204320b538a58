package app.mapper

import app.util.UrlParser
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.core.model.wallet.Allocation
import fr.valvolio.labaz.core.model.wallet.EventTicket
import fr.valvolio.labaz.data.network.model.RestDraw
import fr.valvolio.labaz.data.network.model.ticket.RestTicket
import olympics.form.Discipline

class WalletTicketMapper {

    /**
     * Upper-cases the code before the enum lookup; a value matching no constant throws
     * IllegalArgumentException instead of yielding null.
     */
    private fun String.parseSport(): Discipline {
        return Discipline.valueOf(uppercase())
    }

    /**
     * Branch order matters: renounced is checked first, so a given-up ticket maps to GivenUp even
     * when attributions exist. In every branch a null id or null attachment title or callout
     * throws IllegalArgumentException.
     */
    fun toWalletTicket(restTicket: RestTicket<RestDraw>): Allocation {
        return when {
            // Attribution fields stay optional here because a renounced ticket may have none.
            restTicket.data?.renounced == true -> Allocation.GivenUp(
                id = EventTicket.Id(requireNotNull(restTicket.id)),
                availableUntil = restTicket.availableUntil,
                receiverId = restTicket.receiverId?.let { PartnerProfile.Id(it) },
                thumbUrl = restTicket.attachment?.contest?.thumbnail?.url?.let(UrlParser::parse),
                prizeShortTitle = requireNotNull(restTicket.attachment?.prizeShortTitle),
                prizeTitle = requireNotNull(restTicket.attachment?.prizeTitle),
                calloutLabel = requireNotNull(restTicket.attachment?.calloutLabel),
                disciplineCode = restTicket.data?.joAttributions?.sport?.parseSport(),
                contestActivityCode = restTicket.data?.joAttributions?.category,
                playingDate = restTicket.data?.joAttributions?.date,
                playingTime = restTicket.data?.joAttributions?.time,
                playingLocation = restTicket.data?.joAttributions?.place,
            )

            // Reached only when renounced is false or null. Attributions that are present but
            // incomplete fall to Attributed and fail its requireNotNull checks.
            restTicket.data?.joAttributions == null -> Allocation.NotAttributed(
                id = EventTicket.Id(requireNotNull(restTicket.id)),
                availableUntil = restTicket.availableUntil,
                receiverId = restTicket.receiverId?.let { PartnerProfile.Id(it) },
                thumbUrl = restTicket.attachment?.contest?.thumbnail?.url?.let(UrlParser::parse),
                prizeShortTitle = requireNotNull(restTicket.attachment?.prizeShortTitle),
                prizeTitle = requireNotNull(restTicket.attachment?.prizeTitle),
                calloutLabel = requireNotNull(restTicket.attachment?.calloutLabel),
            )

            else -> Allocation.Attributed(
                id = EventTicket.Id(requireNotNull(restTicket.id)),
                availableUntil = restTicket.availableUntil,
                receiverId = restTicket.receiverId?.let { PartnerProfile.Id(it) },
                thumbUrl = restTicket.attachment?.contest?.thumbnail?.url?.let(UrlParser::parse),
                prizeShortTitle = requireNotNull(restTicket.attachment?.prizeShortTitle),
                prizeTitle = requireNotNull(restTicket.attachment?.prizeTitle),
                calloutLabel = requireNotNull(restTicket.attachment?.calloutLabel),
                disciplineCode =  requireNotNull(restTicket.data?.joAttributions?.sport).parseSport(),
                contestActivityCode =  requireNotNull(restTicket.data?.joAttributions?.category),
                playingDate =  requireNotNull(restTicket.data?.joAttributions?.date),
                playingTime =  requireNotNull(restTicket.data?.joAttributions?.time),
                playingLocation = requireNotNull(restTicket.data?.joAttributions?.place),
            )
        }
    }
}
