/*
 * Routes the offer-detail and back navigation of the shared ZalneRixViewModel through
 * MainNavGraph's navigator, and hands every constructor dependency unchanged to that base class.
 * Both overrides launch in viewModelScope, so they return at once and the navigation runs later as
 * a coroutine tied to this view model's lifetime.
 */
package fr.valvolio.labaz.features.feature.zalnerix

import app.usecase.OffersUseCase
import app.usecase.UpdateOffersUseCase
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.offerstream.PagedOfferMapper
import stubs.Tracker
import feature.flags.FeatureFlags
import fr.valvolio.labaz.core.model.offer.Offer
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.OfferDetailsDestination
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.home.navigation.MainNavGraph

/**
 * Hilt injects the application context, so keeping it as a property cannot hold on to an activity.
 */
@HiltViewModel
class HomeZalneRixViewModel @Inject constructor(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    getOffersUseCase: OffersUseCase,
    updateOffersUseCase: UpdateOffersUseCase,
    zalneRixMapper: PagedOfferMapper,
    @ApplicationContext private val context: Context,
    featureFlags: FeatureFlags,
    tracker: Tracker,
    topLevelNavigator: DestinationNavigator,
) : ZalneRixViewModel(
    logger = logger,
    savedStateHandle = savedStateHandle,
    getOffersUseCase = getOffersUseCase,
    updateOffersUseCase = updateOffersUseCase,
    zalneRixMapper = zalneRixMapper,
    tracker = tracker,
    featureFlags = featureFlags,
    context = context,
    topLevelNavigator = topLevelNavigator,
) {
    /**
     * Pushes OfferDetailsDestination for this id onto MainNavGraph, not onto the injected
     * topLevelNavigator.
     */
    override fun navigateToOfferDetails(offerId: Offer.Id) {
        this@HomeZalneRixViewModel.viewModelScope.launch {
            MainNavGraph.navigator.navigate(OfferDetailsDestination(offerId))
        }
    }

    /**
     * Back navigation also goes through MainNavGraph, the same graph that offer details are pushed
     * onto.
     */
    override fun popBackStack() {
        this@HomeZalneRixViewModel.viewModelScope.launch {
            MainNavGraph.navigator.popBackStack()
        }
    }
}
