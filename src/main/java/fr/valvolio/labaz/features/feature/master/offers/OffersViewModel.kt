package fr.valvolio.labaz.features.feature.master.offers

import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import analytics.trackScreen
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ui.contentblock.ContentBlockUiModel
import app.ui.converters.collectInWithoutParams
import feature.flags.FeatureFlags
import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.core.model.offer.Offer
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.ContestDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.ZalneRixDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OfferDetailsDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging.Logger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import offers.content.OffersContentMapper
import app.telletix.TelleTixNavGraph
import stubs.Tracker
import uimodel.ContentStatus
import app.usecase.OffersScreenUseCase
import app.viewmodel.BaseViewModel

@HiltViewModel
class OffersViewModel @Inject constructor(
    logger: Logger,
    private val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    private val topLevelNavigator: DestinationNavigator,
    private val offersScreenUseCase: OffersScreenUseCase,
    private val offersMapper: OffersContentMapper,
    val featureFlags: FeatureFlags
) : BaseViewModel<OfferAction>(logger, savedStateHandle) {

    /**
     * Starts as LoadingState so the screen shows loading until the first mapped result arrives.
     */
    private val mutableState =
        MutableStateFlow<ContentStatus<List<ContentBlockUiModel>>>(ContentStatus.LoadingState)
    val state: StateFlow<ContentStatus<List<ContentBlockUiModel>>> = mutableState.asStateFlow()

    /**
     * Runs once per ViewModel instance, so the screen view is tracked and content loaded once,
     * even across configuration changes.
     */
    init {
        tracker.trackScreen("partner_offers")
        fetchContent()
    }

    /**
     * Each emission of the use case is mapped by offersMapper into mutableState; failures are
     * tracked as the partner_offers/error screen.
     */
    private fun fetchContent() {
        viewModelScope.launch {
            offersScreenUseCase
                .collectInWithoutParams(
                    property = mutableState::value,
                    onSuccess = offersMapper::map,
                    onError = { tracker.trackScreen("partner_offers/error") }
                )
        }
    }

    /**
     * Contest, offer and catalog screens go through the TelleTixNavGraph navigator, while
     * account and notifications use topLevelNavigator.
     */
    private fun navigateToDraroRex(contestId: Contest.Id) {
        viewModelScope.launch {
            TelleTixNavGraph.navigator.navigate(ContestDetailsDestination(contestId))
        }
    }

    private fun navigateToAccount() {
        viewModelScope.launch {
            // The button event is tracked before navigating.
            tracker.trackEvent(
                category = AnalyticsCategory.Navigation,
                action = AnalyticsAction.ButtonProfile
            )
            topLevelNavigator.navigate(Destination.ProfileDestination)
        }
    }

    private fun navigateToNotifications() {
        viewModelScope.launch {
            tracker.trackEvent(
                category = AnalyticsCategory.Navigation,
                action = AnalyticsAction.ButtonNotifications
            )
            topLevelNavigator.navigate(Destination.NotificationsDestination)
        }
    }

    private fun navigateToOfferDetails(offerId: Offer.Id) {
        viewModelScope.launch {
            TelleTixNavGraph.navigator.navigate(OfferDetailsDestination(offerId))
        }
    }

    private fun navigateToOffers() {
        viewModelScope.launch {
            TelleTixNavGraph.navigator.navigate(ZalneRixDestination)
        }
    }

    private fun reload() {
        // Flags the current state as refreshing instead of resetting it to LoadingState, so
        // content already shown stays visible while fetchContent reloads.
        mutableState.value = mutableState.value.copy(isRefreshing = true)
        fetchContent()
    }

    /**
     * No else branch: every OfferAction is matched, so a new action fails to compile until it is
     * handled here.
     */
    override fun onAction(action: OfferAction) {
        when (action) {
            is OfferAction.OnAccountClicked -> navigateToAccount()
            is OfferAction.OnNotificationsClicked -> navigateToNotifications()
            is OfferAction.OnEventClicked -> navigateToDraroRex(action.contestId)
            is OfferAction.OnRetry -> reload()
            is OfferAction.OnOffer -> navigateToOfferDetails(action.offerId)
            OfferAction.OnOffersClicked -> navigateToOffers()
        }
    }
}
