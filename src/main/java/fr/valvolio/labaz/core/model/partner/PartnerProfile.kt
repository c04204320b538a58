/*
 * Holds a partner's identity, branding, contact details and addresses, with activity addresses
 * grouped per Activity and activityAddressKeys exposing the keys of that map.
 */
package fr.valvolio.labaz.core.model.partner

import app.account.Email
import app.account.PhoneNumber
import java.net.URL
import kotlinx.serialization.Serializable
import app.model.Activity
import app.model.Address

data class PartnerProfile(
    val id: Id,
    val logo: URL?,
    val name: String,
    val media: List<URL>,
    val description: String,
    val contact: Contact,
    val registrationAddresses: Set<Address>,
    val activityAddresses: Map<Activity, List<Address>>
) {
    /**
     * The [Activity]s for which this [PartnerProfile] has activity addresses.
     */
    val activityAddressKeys: Set<Activity>
        get() = activityAddresses.keys

    /**
     * Serializable inline wrapper, so a partner id cannot be confused with any other plain String
     * at compile time.
     */
    @Serializable
    @JvmInline
    value class Id(val value: String)

    data class Contact(
        val phoneNumber: PhoneNumber,
        val email: Email,
        val website: URL?
    )
}
