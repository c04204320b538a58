package app.mapper3

import fr.valvolio.labaz.core.model.wallet.EventTicket
import ui.contentblock.EventTicketUiModel

/** Builds the event-ticket card model from the core model and the optional phone number. */
class EventTicketMapper(
    private val phoneNumberMapper: PhoneNumberMapper,
) {
    /**
     * The contact-preference flag is true only for Unspecified. A null phone number is still
     * passed on to the phone number mapper.
     */
    fun map(
        eventTicket: EventTicket,
        phoneNumber: CharSequence?,
    ): EventTicketUiModel =
        EventTicketUiModel(
            id = eventTicket.id,
            rulesId = eventTicket.contestRulesId,
            drawId = eventTicket.drawId,
            drawTitle = eventTicket.drawTitle,
            title = eventTicket.tag,
            eventImageUrl = eventTicket.eventImage,
            isUnspecifiedContactPreference = eventTicket.contactPreferences == EventTicket.ContactPreference.Unspecified,
            phoneNumber = phoneNumberMapper.map(phoneNumber),
            callOut =
                EventTicketUiModel.CallOut(
                    message = eventTicket.callOutLabel,
                    overline = eventTicket.callOutField,
                ),
        )
}
