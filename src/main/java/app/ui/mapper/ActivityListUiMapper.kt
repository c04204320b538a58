/*
 * Builds the content for one activity of an organisation: a name title, a pluralised address count
 * title, then one location item per address of that activity, each made by the injected address
 * mapper.
 */
package app.ui.mapper

import javax.inject.Inject
import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import app.content.AddressContentBlock
import app.usecase.OrganisationDetailsFlowUseCase
import fr.valvolio.labaz.R
import ui.contentblock.ContentBlockUiModel as ContentUiModel
import ui.contentblock.Title1UiModel
import ui.contentblock.Title2UiModel

class ActivityListUiMapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val activityAddressUiMapper: AddressContentUiMapper
) {

    fun map(response: OrganisationDetailsFlowUseCase.Response, activityId: String): List<ContentUiModel> {
        val activity = response.organisation.activityAddressKeys.firstOrNull { it.id.value == activityId }
        val addresses = response.organisation.activityAddresses[activity]
        val addressUiMapper = addresses?.map {
            activityAddressUiMapper.map(AddressContentBlock(it))
        }

        // Yields an empty list when the id matches no activity key or the address map has no entry
        // for it, while an empty address list still yields both titles. Two addresses give four
        // items: two titles and two locations.
        return if (activity != null && addressUiMapper != null) {
            listOf(
                Title1UiModel(activity.name),
                Title2UiModel(context.resources.getQuantityText(R.plurals.activity_addresses_count, addressUiMapper.size))

            ).plus(addressUiMapper)
        } else {
            emptyList()
        }
    }
}
