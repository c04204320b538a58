/*
 * Copies an EventTicket's fields into its UI model and hands the phone number to
 * PhoneNumberMapper.
 */
package app.mapper3

import fr.valvolio.labaz.core.model.wallet.EventTicket
import ui.contentblock.EventTicketUiModel
import javax.inject.Inject

/** Builds the event-ticket card model from the core model and the optional phone number. */
class EventTicketMapper @Inject constructor(
    private val phoneNumberMapper: PhoneNumberMapper,
) {
    /**
     * The phone prompt is shown only when the contact preference is Unspecified. A null
     * phoneNumber is still mapped and ends up as an empty raw value flagged as not French.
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
            showPhonePrompt = eventTicket.contactPreferences == EventTicket.ContactPreference.Unspecified,
            phoneNumber = phoneNumberMapper.map(phoneNumber),
            callOut =
                EventTicketUiModel.CallOut(
                    message = eventTicket.callOutLabel,
                    overline = eventTicket.callOutField,
                ),
        )
}
