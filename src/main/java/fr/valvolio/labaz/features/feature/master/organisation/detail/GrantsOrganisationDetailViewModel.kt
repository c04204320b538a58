/*
 * Adapts the shared organisation detail view model to the navigation graph imported under the
 * alias GrantsNavGraph. Hilt injects all nine dependencies through the internal constructor, and
 * each is forwarded by name and unchanged to OrganisationDetailViewModel. The class adds no state
 * or methods of its own. Its only change is the back action, which pops that graph's navigator
 * instead of using whatever the parent does.
 */
package fr.valvolio.labaz.features.feature.master.organisation.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.navigation7.AppNavGraph as GrantsNavGraph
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
class GrantsOrganisationDetailViewModel @Inject internal constructor(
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
     * The pop is launched in viewModelScope, so it is cancelled if the view model is cleared
     * first. Each call starts a separate coroutine, and no earlier one is cancelled.
     */
    override fun popBackStack() {
        viewModelScope.launch {
            GrantsNavGraph.navigator.popBackStack()
        }
    }
}
