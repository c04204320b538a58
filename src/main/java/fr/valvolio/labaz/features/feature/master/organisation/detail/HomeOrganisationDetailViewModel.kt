/*
 * Ties the shared organisation detail view model to MainNavGraph for use from the home flow. The
 * injected logger, saved state, navigator, use cases, mapper, feature flags and tracker all pass
 * straight through to the OrganisationDetailViewModel constructor by name. Nothing else is
 * overridden or stored here. Only the back action is replaced, so that it pops the MainNavGraph
 * navigator.
 */
package fr.valvolio.labaz.features.feature.master.organisation.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.home.navigation.MainNavGraph
import app.logging.Logger
import app.usecase.OrganisationDetailsFlowUseCase
import app.usecase.RepositoryUseCase
import stubs.Tracker
import feature.flags.FeatureFlags
import features.organisation.detail.OrganisationDetailUiMapper
import features.organisation.detail.OrganisationDetailViewModel
import fr.valvolio.labaz.features.DestinationNavigator
import kotlinx.coroutines.launch
import repository.PartnerDetailsRepository
import repository.PartnerFacetsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class HomeOrganisationDetailViewModel @Inject internal constructor(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    topLevelNavigator: DestinationNavigator,
    getOrganisationDetailsFlowUseCase: OrganisationDetailsFlowUseCase,
    refreshPartnerUseCase: RepositoryUseCase<PartnerDetailsRepository>,
    refreshSubCategoriesUseCase: RepositoryUseCase<PartnerFacetsRepository>,
    organisationDetailsUiMapper: OrganisationDetailUiMapper,
    featureFlags: FeatureFlags,
    tracker: Tracker,
) : OrganisationDetailViewModel(
    logger = logger,
    savedStateHandle = savedStateHandle,
    topLevelNavigator = topLevelNavigator,
    getOrganisationDetailsFlowUseCase = getOrganisationDetailsFlowUseCase,
    refreshPartnerUseCase = refreshPartnerUseCase,
    refreshSubCategoriesUseCase = refreshSubCategoriesUseCase,
    organisationDetailsUiMapper = organisationDetailsUiMapper,
    featureFlags = featureFlags,
    tracker = tracker,
) {
    /**
     * Popping runs as a coroutine in viewModelScope, which ends with the view model. Repeated
     * calls each launch their own pop without cancelling the previous one.
     */
    override fun popBackStack() {
        viewModelScope.launch {
            MainNavGraph.navigator.popBackStack()
        }
    }
}
