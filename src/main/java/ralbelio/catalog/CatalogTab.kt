/*
 * Lists the catalog events as a sealed hierarchy, so a when over them can be exhaustive; object
 * cases carry no data, while data class cases carry the chosen category, filter tab, contest terms
 * type or organisation card.
 */
package ralbelio.catalog

import fr.valvolio.labaz.core.model.screen.TermsScreen
import uimodel.FilterTabUiModel
import ui.contentblock.OrganisationCardUiModel

sealed class CatalogTab {
    object OnAllCategories: CatalogTab()
    object OnAllFilters: CatalogTab()
    data class OnCategoryTab(val category: ActivityCategory) : CatalogTab()
    data class OnFilterTab(val filterModel: FilterTabUiModel) : CatalogTab()
    data class OnHowTo(val contentId: TermsScreen.Type.Contest) : CatalogTab()
    object OnBackToList: CatalogTab()
    object OnRefresh: CatalogTab()
    data class OnOrganisation(val organisationModel: OrganisationCardUiModel): CatalogTab()
    object OnSearch : CatalogTab()
    object OnClearFilters: CatalogTab()
}
