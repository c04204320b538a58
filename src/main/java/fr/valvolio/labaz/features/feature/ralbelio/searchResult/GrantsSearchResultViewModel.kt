/*
 * Drives a search-result screen whose navigation all goes through AppNavGraph.navigator. Every
 * constructor dependency is passed unchanged to SearchResultViewModel, which holds the search,
 * mapping and grant-balance state. This subclass only decides where the three navigation hooks
 * lead. Each hook launches its navigator call in viewModelScope, so the move happens after the
 * method returns and is cancelled if the ViewModel is cleared first.
 */
package fr.valvolio.labaz.features.feature.ralbelio.searchResult

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.navigation7.AppNavGraph
import feature.flags.FeatureFlags
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationCatalogDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationDetailsDestination
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import ralbelio.catalog.GrantBalanceCardMapper
import kotlinx.coroutines.launch
import app.logging.Logger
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
 * Hilt builds this class, and the constructor keeps nothing of its own. Any new parameter of the
 * base class must therefore be added both to this list and to the named-argument call below.
 */
@HiltViewModel
class GrantsSearchResultViewModel @Inject internal constructor(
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
   * Logs at verbose level, then pops AppNavGraph's back stack until an
   * OrganisationCatalogDestination is reached, with false passed as the second argument.
   */
  override fun finishSearchFeature() {
    logger.logVerbose("SEARCH upstream navigation to RalbeLio")
    // Handle navigation upstream to Sport&culture
    viewModelScope.launch { AppNavGraph.navigator.popBackStackUntil(OrganisationCatalogDestination::class, false) }
  }

  /**
   * Opens the details screen for the given organisation and passes along the grant card model
   * currently held by the base class. If the grant balance is in any state other than LoadedState,
   * or is loaded with null content, the call does nothing: no navigation and no log.
   */
  override fun navigateToOrganisation(id: PartnerProfile.Id) {
    val grantState = grantBalanceState.value
    if (grantState is ContentStatus.LoadedState<*>) {
      // LoadedState is matched with a star projection, so the content type is lost and must be
      // cast back. Casting to the nullable type lets a loaded state with null content reach the
      // null check instead of navigating.
      val grantUiModel = grantState.content as GrantBalanceCardUiModel?

      if (grantUiModel != null) {
        viewModelScope.launch { AppNavGraph.navigator.navigate(OrganisationDetailsDestination(organisationId = id, grant = grantUiModel)) }
      }
    }
  }

  /**
   * Pops a single entry from AppNavGraph's back stack. Unlike finishSearchFeature, it does not
   * unwind to the catalog.
   */
  override fun popBackStack() {
    viewModelScope.launch { AppNavGraph.navigator.popBackStack() }
  }
}
