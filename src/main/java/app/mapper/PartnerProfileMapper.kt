/*
 * Converts a RestPartnerProfile into a PartnerProfile and hands contact, address and activity
 * conversion to the three injected mappers. Registration addresses are collapsed into a set, so
 * equal addresses appear once, while each mapped activity keys its own list of addresses.
 */
package app.mapper

import app.util.UrlParser
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.data.network.model.RestPartnerProfile
import java.net.URL
import javax.inject.Inject

class PartnerProfileMapper @Inject constructor(
    private val contactRestMapper: PartnerContactRestMapper,
    private val activityRestMapper: ActivityRestMapper,
    private val addressRestMapper: AddressRestMapper,
) {
    /**
     * A malformed logo string makes URL() throw and fails the whole mapping, whereas a cover whose
     * parse result is null is simply dropped.
     */
    fun toPartnerProfile(restModel: RestPartnerProfile): PartnerProfile {
        return PartnerProfile(
            id = PartnerProfile.Id(restModel.id),
            // The logo URL is built only when the logo has one
            logo = restModel.logo?.url?.let { URL(it) },
            name = restModel.name,
            media = restModel.covers.mapNotNull { UrlParser.parse(it.url) },
            description = restModel.description,
            contact = contactRestMapper.mapPartnerContact(restModel.contact),
            registrationAddresses = restModel.registerAddresses
                .map { addressRestMapper.mapAddress(it) }
                .toSet(),
            activityAddresses = restModel.activities.associate {
                // If two activities map to equal keys, associate keeps only the later one's
                // address list.
                activityRestMapper.mapActivity(it) to it.addresses.map(addressRestMapper::mapAddress)
            },
        )
    }
}
