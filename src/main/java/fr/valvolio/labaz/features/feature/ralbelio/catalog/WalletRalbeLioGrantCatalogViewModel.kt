/*
 * Routes the grant catalog screen's navigation through WalletNavGraph's navigator. Hilt injects
 * the dependencies, which are forwarded unchanged to the shared catalog base class, and only the
 * three navigation actions are overridden. Each action launches a coroutine in viewModelScope,
 * which ties the navigation work to this view model's lifetime. Opening organisation details uses
 * grantBalanceState, which is inherited from the base class: the grant loaded there is passed
 * along with the organisation id.
 */
package fr.valvolio.labaz.features.feature.ralbelio.catalog

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import feature.flags.FeatureFlags
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationDestination
import kotlinx.coroutines.launch
import app.logging.Logger
import app.ui.mapper.OrganisationUiMapper
import ralbelio.catalog.GrantBalanceCardMapper
import ralbelio.catalog.RalbeLioGrantCatalogViewModel
import stubs.Tracker
import uimodel.ContentStatus
import app.usecase.GetGrantUseCase
import app.usecase.GetOrganisationsUseCase
import app.usecase.PartnerFacetsUseCase
import app.usecase.RefreshRalbeLioCatalogUseCase
import app.usecase.SaveSubCategoryPagesUseCase
import app.navigation.ComposableDestinations as WalletNavGraph

/**
 * Every constructor parameter is forwarded by name to the base class, so a new base dependency
 * must be added to this list as well.
 */
@HiltViewModel
class WalletRalbeLioGrantCatalogViewModel @Inject constructor(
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
    featureFlags: FeatureFlags,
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
    featureFlags = featureFlags,
) {
    override fun navigateToOrganisation(id: PartnerProfile.Id) {
        // The balance is read once as a snapshot, so later emissions do not change the outcome of
        // this call.
        val balance = grantBalanceState.value
        // Navigation happens only when the balance is loaded and its content is non-null. A
        // loading state, any other state, or null content drops the request without any feedback.
        if (balance is ContentStatus.LoadedState) {
            val model = balance.content
            if (model != null) {
                viewModelScope.launch {
                    WalletNavGraph.navigator.navigate(
                        OrganisationDetailsDestination(
                            organisationId = id,
                            grant = model
                        )
                    )
                }
            }
        }
    }

    /**
     * Search needs only the grant id and does not inspect the balance state.
     */
    override fun navigateToSearch(id: Grant.Id) {
        // The log line is written right away, before the launched navigation runs. It also appears
        // when the coroutine never completes.
        logger.logVerbose("SEARCH: go to search with id $id ")
        viewModelScope.launch {
            WalletNavGraph.navigator.navigate(SearchOrganisationDestination(id))
        }
    }

    /**
     * Back navigation goes through WalletNavGraph's navigator rather than the topLevelNavigator
     * given to the base class.
     */
    override fun popBackStack() {
        viewModelScope.launch { WalletNavGraph.navigator.popBackStack() }
    }
}
