/*
 * Turns an address block into an address model, with the recipient as title and the formatted
 * address as address.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.AddressContentBlock
import ui.contentblock.OrganisationAddressUiModel

/**
 * Transform the [AddressContentBlock] into a [OrganisationAddressUiModel]
 */
class AddressModelMapper @Inject constructor() {
    fun map(addressContentBlock: AddressContentBlock): OrganisationAddressUiModel {
        // No resources are involved, so no context is injected.
        return OrganisationAddressUiModel(
            title = addressContentBlock.getRecipient(),
            address = addressContentBlock.getFormattedAddress()
        )
    }
}
