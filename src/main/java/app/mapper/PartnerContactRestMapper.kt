/*
 * Converts a partner's contact block into PartnerProfile.Contact with a typed phone number and
 * email.
 */
package app.mapper

import app.account.Email
import app.account.PhoneNumber
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.data.network.model.RestPartnerProfile
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import javax.inject.Inject

class PartnerContactRestMapper @Inject constructor() {
    /**
     * The website goes through OkHttp's toHttpUrlOrNull, so a missing value, or a string that is
     * not an http or https URL, yields null instead of throwing.
     */
    fun mapPartnerContact(restModel: RestPartnerProfile.Contact) = PartnerProfile.Contact(
        phoneNumber = PhoneNumber(restModel.telephone),
        email = Email(restModel.email),
        website = restModel.website?.toHttpUrlOrNull()?.toUrl()
    )
}
