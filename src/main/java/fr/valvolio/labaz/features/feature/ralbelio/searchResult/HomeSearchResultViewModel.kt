/*
 * Drives the same search-result screen as the grants variant but routes every move through
 * MainNavGraph.navigator. The constructor passes its dependencies straight to
 * SearchResultViewModel, which owns the search and grant-balance state. The three overrides only
 * choose destinations on that navigator, and each one runs its navigator call in a viewModelScope
 * coroutine.
 */
package fr.valvolio.labaz.features.feature.ralbelio.searchResult

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import feature.flags.FeatureFlags
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationCatalogDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationDetailsDestination
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import ralbelio.catalog.GrantBalanceCardMapper
import kotlinx.coroutines.launch
import app.logging.Logger
import app.home.navigation.MainNavGraph
import app.ui.mapper.OrganisationUiMapper
import repository.PartnerFacetsRepository
import search.SearchResultUiMapper
import stubs.Tracker
import uimodel.ContentStatus
import app.usecase.GetGrantUseCase
import app.usecase.RepositoryUseCase
import app.usecase.SearchOrganisationsUseCase
import app.usecase.UpdateSearchOrganisationsUseCase

/**
 * Hilt-injected. Its parameter list matches the grants variant one for one, and all of it is
 * forwarded by name to the base class.
 */
@HiltViewModel
class HomeSearchResultViewModel @Inject internal constructor(
  logger: Logger,
  tracker: Tracker,
  savedStateHandle: SavedStateHandle,
  topLevelNavigator: DestinationNavigator,
  getGrantUseCase: GetGrantUseCase,
  getOrganisationsUseCase: SearchOrganisationsUseCase,
  updateSearchOrganisationsUseCase: UpdateSearchOrganisationsUseCase,
  grantBalanceCardUiMapper: GrantBalanceCardMapper,
  organisationCardUiMapper: OrganisationUiMapper,
  searchResultScreenMergeMapper: SearchResultUiMapper,
  refreshCategoryListUseCase: RepositoryUseCase<PartnerFacetsRepository>,
  featureFlags: FeatureFlags,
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
   * Unwinds MainNavGraph's back stack until an OrganisationCatalogDestination is reached, with
   * false as the second argument. No log is written here, unlike the grants variant.
   */
  override fun finishSearchFeature() {
     // Handle navigation upstream to Sport&culture
     viewModelScope.launch { app.home.navigation.MainNavGraph.navigator.popBackStackUntil(OrganisationCatalogDestination::class, false) }
  }

  /**
   * Navigates to organisation details only when the base class's grant balance has finished
   * loading with a non-null card model. That card is sent with the id so the details destination
   * receives it. In any other state, such as loading, failed, or loaded with null content, the
   * request is silently dropped.
   */
  override fun navigateToOrganisation(id: PartnerProfile.Id) {
    val grantState = grantBalanceState.value
    if (grantState is ContentStatus.LoadedState<*>) {
      // The nullable cast turns a loaded state with null content into null instead of failing, so
      // the null check below can skip navigation.
      val grantUiModel = grantState.content as GrantBalanceCardUiModel?
      if (grantUiModel != null) {
        viewModelScope.launch { app.home.navigation.MainNavGraph.navigator.navigate(OrganisationDetailsDestination(organisationId = id, grant = grantUiModel)) }
      }
    }
  }

  /**
   * Removes just the top entry of MainNavGraph's back stack, whereas finishSearchFeature unwinds
   * to the catalog.
   */
  override fun popBackStack() {
    viewModelScope.launch { app.home.navigation.MainNavGraph.navigator.popBackStack() }
  }
}
