/*
 * Turns one address block into a location item whose action label is a localised string read
 * through the application context.
 */
package app.ui.mapper

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import app.content.AddressContentBlock
import fr.valvolio.labaz.R
import ui.contentblock.ContentBlockUiModel as ContentUiModel

/**
 * Transform the content of the [AddressContentBlock] into a [ContentUiModel.OrganisationActivityLocation]
 */
class AddressContentUiMapper @Inject constructor(
    @ApplicationContext private val context: Context
) {

    fun map(
        addressContentBlock: AddressContentBlock
    ): ContentUiModel.OrganisationActivityLocation {
        // Recipient and formatted address come straight from the block; only the action label
        // comes from resources, and it is the same for every address.
        return ContentUiModel.OrganisationActivityLocation(
            name = addressContentBlock.getRecipient(),
            address = addressContentBlock.getFormattedAddress(),
            action = context.getString(R.string.see_on_map_button)
        )
    }
}
