/*
 * Binds the shared organisation detail view model to the ComposableDestinations navigator for the
 * wallet flow. Hilt builds it through the internal constructor and hands every dependency on
 * unchanged to OrganisationDetailViewModel. No new fields or methods are added. The single
 * override redirects going back to that navigator's back stack.
 */
package fr.valvolio.labaz.features.feature.master.organisation.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.navigation.ComposableDestinations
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
class WalletOrganisationDetailViewModel @Inject internal constructor(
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
     * Launched in viewModelScope, so clearing the view model cancels a pending pop. There is no
     * job tracking here, so two quick calls produce two separate pops.
     */
    override fun popBackStack() {
        viewModelScope.launch {
            ComposableDestinations.navigator.popBackStack()
        }
    }
}
