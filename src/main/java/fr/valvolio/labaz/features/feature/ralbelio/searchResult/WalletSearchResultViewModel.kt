/*
 * Wallet variant of the search result view model: it hands every injected dependency unchanged to
 * SearchResultViewModel and overrides three navigation hooks. Each override starts a coroutine in
 * viewModelScope and calls ComposableDestinations.navigator, so navigation happens off the
 * caller's stack frame. Opening an organisation depends on grantBalanceState, which must already
 * hold loaded content for the details screen to be reached.
 */
package fr.valvolio.labaz.features.feature.ralbelio.searchResult

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import ralbelio.catalog.GrantBalanceCardMapper as GrantBalanceCardUiMapper
import feature.flags.FeatureFlags
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationCatalogDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationDetailsDestination
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import kotlinx.coroutines.launch
import app.logging.Logger
import app.navigation.ComposableDestinations
import app.ui.mapper.OrganisationUiMapper as OrganisationCardUiMapper
import repository.PartnerFacetsRepository as SportCultureCategoryRepository
import search.SearchResultUiMapper as SearchScreenMergeMapper
import stubs.Tracker
import uimodel.ContentStatus
import app.usecase.GetGrantUseCase
import app.usecase.RepositoryUseCase
import app.usecase.SearchOrganisationsUseCase
import app.usecase.UpdateSearchOrganisationsUseCase

/**
 * ViewModel for displaying search result for wallet.
 */
@HiltViewModel
class WalletSearchResultViewModel @Inject internal constructor(
    logger: Logger,
    tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    topLevelNavigator: DestinationNavigator,
    getGrantUseCase: GetGrantUseCase,
    getOrganisationsUseCase: SearchOrganisationsUseCase,
    grantBalanceCardUiMapper: GrantBalanceCardUiMapper,
    organisationCardUiMapper: OrganisationCardUiMapper,
    searchResultScreenMergeMapper: SearchScreenMergeMapper,
    refreshCategoryListUseCase: RepositoryUseCase<SportCultureCategoryRepository>,
    featureFlags: FeatureFlags,
    updateSearchOrganisationsUseCase: UpdateSearchOrganisationsUseCase,
) : SearchResultViewModel(
    logger = logger,
    tracker = tracker,
    savedStateHandle = savedStateHandle,
    topLevelNavigator = topLevelNavigator,
    getGrantUseCase = getGrantUseCase,
    searchForOrganisationsUseCase = getOrganisationsUseCase,
    updateSearchOrganisationsUseCase = updateSearchOrganisationsUseCase,
    grantBalanceCardUiMapper = grantBalanceCardUiMapper,
    organisationCardUiMapper = organisationCardUiMapper,
    searchResultScreenMergeMapper = searchResultScreenMergeMapper,
    refreshCategoryListUseCase = refreshCategoryListUseCase,
    featureFlags = featureFlags,
) {

    /**
     * Ends the search flow by popping toward OrganisationCatalogDestination; inclusive = false
     * marks the catalog itself as the destination to keep rather than remove.
     */
    override fun finishSearchFeature() {
        // Launching in viewModelScope ties the navigation coroutine to this view model's lifetime,
        // so it is cancelled if the view model is cleared before it runs.
        viewModelScope.launch {
            ComposableDestinations.navigator.popBackStackUntil(
                destination = OrganisationCatalogDestination::class,
                inclusive = false,
            )
        }
    }

    /**
     * Opens details only while grantBalanceState is a ContentStatus.LoadedState with non-null
     * content; while loading, on error or with null content the chain yields null and the call
     * does nothing. The loaded content is cast to GrantBalanceCardUiModel.
     */
    override fun navigateToOrganisation(id: PartnerProfile.Id) {
        (grantBalanceState.value as? ContentStatus.LoadedState<*>)
            ?.content
            ?.let { it as GrantBalanceCardUiModel }
            ?.let {
                // The destination is built from both the partner id and the balance card currently
                // shown, so details open with that grant.
                viewModelScope.launch {
                    ComposableDestinations.navigator.navigate(
                        OrganisationDetailsDestination(
                            organisationId = id,
                            grant = it,
                        ),
                    )
                }
            }
    }

    /**
     * Plain single-step back navigation, launched in viewModelScope like the other overrides.
     */
    override fun popBackStack() {
        viewModelScope.launch {
            ComposableDestinations.navigator.popBackStack()
        }
    }
}
