/*
 * Turns an organisation block's partner into a card with image URIs, a short address line and
 * activity name tags.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.OrganisationContentBlock
import ui.contentblock.OrganisationCardUiModel

/**
 * Transform the Organisation data in a java friendly format for Compose components.
 */
class OrganisationUiMapper @Inject constructor() {
    fun map(
        organisationContentBlock: OrganisationContentBlock
    ): OrganisationCardUiModel {

        // Inside this scope, the names refer to the partner. media.first() throws when the partner
        // has no media, so a non-empty media list is required.
        return with(organisationContentBlock.partner) {
            // Only the first registration address is shown, so place X with postal code 12345
            // gives "X (12345)", and no address gives an empty string.
            OrganisationCardUiModel(
                id = id,
                thumbnail = media.first().toURI(),
                logo = logo?.toURI(),
                name = name,
                address = registrationAddresses.firstOrNull()?.let { "${it.place} (${it.postalCode})" }
                    ?: "",
                tags = activityAddressKeys.map { it.name }
            )
        }
    }
}
