/*
 * Binds the shared catalog ViewModel into Hilt, forwarding every dependency to the base class by
 * name. It overrides only the three navigation hooks. Those hooks go through AppNavGraph.navigator
 * rather than the injected topLevelNavigator, which is only handed to the base class. Each
 * navigation is launched in viewModelScope, so a navigation still pending when the ViewModel is
 * cleared is cancelled.
 */
package fr.valvolio.labaz.features.feature.ralbelio.catalog

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.navigation7.AppNavGraph
import stubs.Tracker
import app.ui.mapper.OrganisationUiMapper
import app.usecase.GetGrantUseCase
import app.usecase.GetOrganisationsUseCase
import app.usecase.PartnerFacetsUseCase
import app.usecase.RefreshRalbeLioCatalogUseCase
import app.usecase.SaveSubCategoryPagesUseCase
import feature.flags.FeatureFlags
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationDestination
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import kotlinx.coroutines.launch
import ralbelio.catalog.GrantBalanceCardMapper
import ralbelio.catalog.RalbeLioGrantCatalogViewModel
import uimodel.ContentStatus

@HiltViewModel
class GrantsRalbeLioGrantCatalogViewModel @Inject constructor(
    logger: Logger,
    tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    topLevelNavigator: DestinationNavigator,
    getGrantUseCase: GetGrantUseCase,
    getActivityCategoriesUseCase: PartnerFacetsUseCase,
    getOrganisationsUseCase: GetOrganisationsUseCase,
    grantBalanceCardUiMapper: GrantBalanceCardMapper,
    organisationCardUiMapper: OrganisationUiMapper,
    refreshRalbeLioCatalogUseCase: RefreshRalbeLioCatalogUseCase,
    updateOrganisationListUseCase: SaveSubCategoryPagesUseCase,
    featureFlags: FeatureFlags
) : RalbeLioGrantCatalogViewModel(
    logger = logger,
    tracker = tracker,
    savedStateHandle = savedStateHandle,
    topLevelNavigator = topLevelNavigator,
    getGrantUseCase = getGrantUseCase,
    getActivityCategoriesUseCase = getActivityCategoriesUseCase,
    getOrganisationsUseCase = getOrganisationsUseCase,
    grantBalanceCardUiMapper = grantBalanceCardUiMapper,
    organisationCardUiMapper = organisationCardUiMapper,
    refreshRalbeLioCatalogUseCase = refreshRalbeLioCatalogUseCase,
    updateOrganisationListUseCase = updateOrganisationListUseCase,
    featureFlags = featureFlags
) {

    /**
     * A tap that arrives while the balance is loading or has failed is dropped rather than queued.
     */
    override fun navigateToOrganisation(id: PartnerProfile.Id) {
        // Only navigate once the grant balance has been loaded
        val content = grantBalanceState.value as? ContentStatus.LoadedState<*>
        (content?.content as GrantBalanceCardUiModel?)?.let { model ->
            viewModelScope.launch {
                // The already loaded balance card is passed along with the organisation id, so the
                // details screen receives it directly.
                val destination = OrganisationDetailsDestination(id, model)
                AppNavGraph.navigator.navigate(destination = destination)
            }
        }
    }

    /**
     * Unlike navigateToOrganisation, this does not wait for the grant balance and navigates
     * whatever the load state is.
     */
    override fun navigateToSearch(id: Grant.Id) {
        logger.logVerbose("SEARCH: go to search with id $id ")
        viewModelScope.launch {
            val destination = SearchOrganisationDestination(id)
            AppNavGraph.navigator.navigate(destination = destination)
        }
    }

    /**
     * This pops the app-wide navigation graph's back stack, not that of the injected top-level
     * navigator.
     */
    override fun popBackStack() {
        viewModelScope.launch {
            AppNavGraph.navigator.popBackStack()
        }
    }
}
