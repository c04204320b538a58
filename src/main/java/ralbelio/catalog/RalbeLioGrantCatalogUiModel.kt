/*
 * Holds the grant catalog screen state: the grant card's load status and organisation lists
 * grouped by category, then by filter tab, with each list having its own nullable load status.
 */
package ralbelio.catalog

import app.logging.OffsetList
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import ui.contentblock.ContentBlockUiModel as OrganisationListItemUiModel
import uimodel.ContentStatus
import uimodel.FilterTabUiModel

data class RalbeLioGrantCatalogUiModel(
    val grantCardState: ContentStatus<GrantBalanceCardUiModel>,
    val organisationGroups: ContentStatus<Map<ActivityCategory, Map<FilterTabUiModel, ContentStatus<OffsetList<OrganisationListItemUiModel>>?>>>,
    val selectedCategory: ActivityCategory?,
    val selectedSubCategory: FilterTabUiModel?,
    val hasGetAllOrganisations: Boolean,
)
