/*
 * Routes the grant catalog screen's navigation through the wallet graph's navigator. Hilt injects
 * the dependencies, which are forwarded unchanged to the shared catalog base class, and only the
 * three navigation actions are overridden. Each action launches a coroutine in viewModelScope and
 * passes a destination to HomeNavGraph.navigator. Opening an organisation depends on
 * grantBalanceState, which is inherited from the base class: the loaded grant travels with the
 * organisation id.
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
import app.home.navigation.MainNavGraph as HomeNavGraph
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

/**
 * Every constructor parameter is forwarded by name to the base class, so a new base dependency
 * must be added to this list as well.
 */
@HiltViewModel
class HomeRalbeLioGrantCatalogViewModel @Inject constructor(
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
        // The balance is read once as a snapshot, so a state change after this line does not
        // affect this tap.
        val balance = grantBalanceState.value
        // Only a loaded balance whose content is non-null leads anywhere. In any other state, or
        // when the content is null, the tap is silently dropped with no retry.
        if (balance is ContentStatus.LoadedState) {
            val model = balance.content
            if (model != null) {
                viewModelScope.launch {
                    HomeNavGraph.navigator.navigate(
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
     * Search needs only the grant id, so it skips the balance-state check that organisation
     * navigation performs.
     */
    override fun navigateToSearch(id: Grant.Id) {
        viewModelScope.launch {
            HomeNavGraph.navigator.navigate(SearchOrganisationDestination(id))
        }
    }

    /**
     * Back navigation goes through the home graph's navigator, not the topLevelNavigator handed to
     * the base class.
     */
    override fun popBackStack() {
        viewModelScope.launch { HomeNavGraph.navigator.popBackStack() }
    }
}
