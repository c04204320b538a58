package repository

import app.logging.OffsetList
import app.model.SubCategory
import app.paging.Pages
import fr.valvolio.labaz.core.model.partner.PartnerProfile

interface OrganisationsRepository : GrantCache<OrganisationsRepository.PartnerListQuery, OffsetList<PartnerProfile>> {
    /**
     * The partners at range that match every given set; an empty set does not filter.
     */
    data class PartnerListQuery(
        val range: Pages,
        val subCategoryIds: Set<SubCategory.Id> = emptySet(),
        val postalCodes: Set<String> = emptySet(),
        val names: Set<String> = emptySet(),
        val activityIds: Set<String> = emptySet(),
    )
}
