package ui.contentblock

import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.core.model.wallet.Draw
import fr.valvolio.labaz.core.model.wallet.EventTicket
import java.net.URL

/**
 * An event ticket card of the wallet. showPhonePrompt asks the winner how to be contacted; it
 * starts true while the ticket's contact preference is unspecified, and is turned off once a
 * choice is saved. An expired ticket is not valid and carries its expirationText.
 */
data class EventTicketUiModel(
    val id: EventTicket.Id,
    val rulesId: Contest.RulesId,
    val drawId: Draw.Id,
    val drawTitle: String,
    val title: String,
    val eventImageUrl: URL?,
    val showPhonePrompt: Boolean,
    val phoneNumber: PhoneNumber,
    val callOut: CallOut,
    val isValid: Boolean = true,
    val expirationText: String? = null,
) : MarkerUiModel {

    /**
     * The number typed (or taken from the account), and whether it is a valid French number.
     */
    data class PhoneNumber(val raw: CharSequence, val isFrench: Boolean)

    data class CallOut(val message: String, val overline: String)
}
