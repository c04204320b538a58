/*
 * Translates a ticket's contact preference from the network enum to the value used by EventTicket.
 */
package app.mapper

import fr.valvolio.labaz.core.model.wallet.EventTicket
import fr.valvolio.labaz.data.network.model.ticket.RestTicket
import javax.inject.Inject

class ContactPreferencesRestMapper @Inject constructor() {
    /**
     * The when has no else branch, so a new RestTicket.ContactPreferences value will not compile
     * here until it is mapped. Unspecified stays Unspecified rather than defaulting to email or
     * phone.
     */
    fun mapContactPreferences(preferences: RestTicket.ContactPreferences) =
        when (preferences) {
            RestTicket.ContactPreferences.Email -> EventTicket.ContactPreference.EMAIL
            RestTicket.ContactPreferences.Phone -> EventTicket.ContactPreference.PHONE
            RestTicket.ContactPreferences.Unspecified -> EventTicket.ContactPreference.Unspecified
        }
}
