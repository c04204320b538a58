/*
 * Builds the organisation detail screen state from a partner profile, a sub-category lookup and
 * the user's balance. map fills the carousel and logo from media URIs and assembles an ordered
 * list of content blocks: name and tags, an about section, registration addresses converted by
 * AddressModelMapper, a loading placeholder, contact entries, then activity locations grouped by
 * sub-category. The application Context supplies the localized section titles and plurals.
 */
package features.organisation.detail

import android.content.Context
import app.content.AddressContentBlock
import app.model.SubCategory
import app.ui.mapper.AddressModelMapper
import currency.euros
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.core.model.unit.EuroAmount
import resources.R
import ui.contentblock.ActivitiesLocationsSectionUiModel
import ui.contentblock.BodyUiModel
import ui.contentblock.ContactInfoUiModel
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.TagFlowUiModel
import ui.contentblock.Title1UiModel
import ui.contentblock.Title2UiModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class OrganisationDetailUiMapper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val addressUiMapper: AddressModelMapper,
) {
    /**
     * Returns a new model on each call. Ticket generation is enabled only for a strictly positive
     * balance, so a balance of exactly 0 euros leaves it disabled. A null logo becomes an empty
     * string.
     */
    fun map(
        partnerProfile: PartnerProfile,
        subCategories: Map<SubCategory.Id, SubCategory>,
        currentBalance: EuroAmount,
    ) = OrganisationDetailUiModel(
        carouselImagesUrls = partnerProfile.media.map { it.toString() },
        logo = partnerProfile.logo?.toString().orEmpty(),
        generateTicketEnabled = currentBalance > 0.euros,
        contents = buildList<ContentBlockUiModel> {
            add(Title1UiModel(partnerProfile.name))
            // Adds one tag per activity address key, in profile order, so repeated names give
            // repeated tags.
            add(TagFlowUiModel(partnerProfile.activityAddressKeys.map { it.name }))

            add(Title2UiModel(context.getString(R.string.organisation_detail_about_section_title)))
            add(BodyUiModel(partnerProfile.description))
            add(ContentBlockUiModel.Highlight(listOf(BodyUiModel(context.getString(R.string.organisation_detail_highlight_text)))))

            add(Title2UiModel(context.getString(R.string.organisation_detail_registration_section_title)))
            // Each registration address becomes one block, in profile order; with no addresses the
            // section holds only its title.
            addAll(partnerProfile.registrationAddresses.map { address ->
                addressUiMapper.map(AddressContentBlock(address))
            })
            // The loading placeholder always sits after the registration addresses and before the
            // contact section.
            add(ContentBlockUiModel.Loading)

            add(Title2UiModel(context.getString(R.string.organisation_detail_contact_section_title)))
            partnerProfile.contact.let { contact ->
                add(ContactInfoUiModel(ContactInfoUiModel.ContactType.PHONE, contact.phoneNumber.value))
                add(ContactInfoUiModel(ContactInfoUiModel.ContactType.MAIL, contact.email.value))
                // The URL entry is added only when a website is present, so this section holds two
                // or three entries.
                contact.website?.let {
                    add(ContactInfoUiModel(ContactInfoUiModel.ContactType.URL, it.toString()))
                }
            }

            // The plural form is picked from the total number of activity address keys; for
            // example, 3 keys select the form for a quantity of 3.
            add(Title2UiModel(context.resources.getQuantityString(
                R.plurals.activity_addresses_count,
                partnerProfile.activityAddressKeys.size
            )))
            // One section per sub-category; sub-categories missing from the map are skipped
            partnerProfile.activityAddressKeys
                .groupBy { it.subCategoryId }
                .mapNotNull { (subCategoryId, activityAddresses) ->
                    subCategories[subCategoryId]?.name?.let { subCategoryName ->
                        ActivitiesLocationsSectionUiModel(
                            title = subCategoryName,
                            activities = activityAddresses.map { activityAddress ->
                                activityAddress.id to activityAddress.name
                            }
                        )
                    }
                }
                .let { addAll(it) }
        }
    )
}
