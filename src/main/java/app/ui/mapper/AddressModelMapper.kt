package app.ui.mapper

import app.content.AddressContentBlock
import ui.contentblock.OrganisationAddressUiModel

/**
 * Transform the [AddressContentBlock] into a [OrganisationAddressUiModel]
 */
class AddressModelMapper {
    /**
     * The same field pairing as AddressContentUiMapper, without the map button label.
     */
    fun map(addressContentBlock: AddressContentBlock): OrganisationAddressUiModel {
        return OrganisationAddressUiModel(
            title = addressContentBlock.getRecipient(),
            address = addressContentBlock.getFormattedAddress()
        )
    }
}
