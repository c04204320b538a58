/*
 * Drives the home screen: on creation it records a "home" screen view, starts loading the home
 * content and asks for notification permission when it is missing. Content from GetHomeUseCase is
 * mapped by HomeScreenMapper into one state flow, exposed as uiState, that starts in the loading
 * state. User actions come in through onAction and lead either to a refresh or to a navigation,
 * each run in viewModelScope. Account and notifications go through the injected top-level
 * navigator after an analytics event, while content details go through MainNavGraph.navigator.
 * Grant actions may require a successful log in before navigating.
 */
package fr.valvolio.labaz.features.feature.master.home

import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import analytics.trackScreen
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.home.HomeScreenMapper
import app.home.ui.HomeUiModel
import app.home.navigation.MainNavGraph
import app.logging.Logger
import app.ui.converters.collectIn
import app.usecase.GetHomeUseCase
import app.viewmodel.BaseViewModel
import authentication.AuthenticationHub
import stubs.Tracker
import feature.flags.FeatureFlags
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.notifications.NotificationsPermissionHelper
import fr.valvolio.labaz.ui.common.navigation.destination.ContestDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.GrantDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.ZalneRixDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OfferDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationCatalogDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.contentblock.GrantUiModel
import uimodel.ContentStatus
import uimodel.copyState
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.offer.Offer
import javax.inject.Inject

@HiltViewModel
class HomeViewModel @Inject constructor(
    logger: Logger,
    private val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    private val topLevelNavigator: DestinationNavigator,
    private val getHomeUseCase: GetHomeUseCase,
    private val homeContentMapper: HomeScreenMapper,
    private val authenticationHub: AuthenticationHub,
    private val notificationsPermissionHelper: NotificationsPermissionHelper,
    val featureFlags: FeatureFlags,
) : BaseViewModel<HomeAction>(logger, savedStateHandle) {

    /**
     * Written only by this class, through showLoading and through collectIn in fetchContent; the
     * LoadingState start means the UI shows loading until the use case first delivers a result.
     */
    private val mutableState: MutableStateFlow<ContentStatus<HomeUiModel>> =
        MutableStateFlow(ContentStatus.LoadingState)
    /**
     * Read-only view of mutableState, handed out by uiState so the UI cannot write the state.
     */
    private val state: StateFlow<ContentStatus<HomeUiModel>> = mutableState.asStateFlow()

    override fun onAction(action: HomeAction) {
        // Each action goes to one handler; retry reuses the refresh path instead of resetting the
        // state to loading.
        when (action) {
            is HomeAction.OnAccountClicked -> navigateToAccount()
            is HomeAction.OnEventClicked -> navigateToEventDetail(action.eventId)
            is HomeAction.OnGrantClicked -> performGrantAction(action.grantId, action.action)
            is HomeAction.OnSeeAllClicked -> goToDeals()
            is HomeAction.OnRetryClicked -> showLoading()
            is HomeAction.OnOfferClicked -> navigateToOfferDetail(action.offerId)
            is HomeAction.OnNotificationsClicked -> navigateToNotifications()
        }
    }

    private fun showLoading() {
        // copyState with isRefreshing = true flags the current status as refreshing before the new
        // fetch starts.
        mutableState.value = mutableState.value.copyState(isRefreshing = true)
        fetchContent(isRefreshing = true)
    }

    init {
        // The screen view is recorded before the fetch begins, so it is logged even if loading
        // later fails.
        tracker.trackScreen("home")
        // The first load passes false, whereas refreshes from showLoading pass true.
        fetchContent(false)
        // Permission is only requested when missing, so creating the view model with permission
        // already granted triggers no prompt.
        if (!notificationsPermissionHelper.hasNotificationsPermission()) {
            notificationsPermissionHelper.requestNotificationsPermission()
        }
    }

    val uiState: StateFlow<ContentStatus<HomeUiModel>>
        get() = state

    /**
     * collectIn writes each result into mutableState.value, passes isRefreshing to the use case as
     * its params, maps successes with homeContentMapper.map and records a "home/error" screen view
     * on errors.
     */
    private fun fetchContent(isRefreshing: Boolean) {
        viewModelScope.launch {
            getHomeUseCase
                .collectIn(
                    property = mutableState::value,
                    params = isRefreshing,
                    onSuccess = homeContentMapper::map,
                    onError = { tracker.trackScreen("home/error") },
                    logger = logger,
                )
        }
    }

    private fun navigateToNotifications() {
        viewModelScope.launch {
            // The event is tracked in the same coroutine before navigate runs, so it is always
            // logged ahead of the navigation.
            tracker.trackEvent(
                AnalyticsCategory.Navigation,
                AnalyticsAction.ButtonNotifications
            )
            topLevelNavigator.navigate(Destination.NotificationsDestination)
        }
    }

    private fun navigateToAccount() {
        viewModelScope.launch {
            tracker.trackEvent(
                AnalyticsCategory.Navigation,
                AnalyticsAction.ButtonProfile
            )
            // Unlike the detail screens below, profile and notifications go through the injected
            // top-level navigator.
            topLevelNavigator.navigate(Destination.ProfileDestination)
        }
    }

    private fun navigateToEventDetail(eventId: Contest.Id) {
        viewModelScope.launch {
            // Detail screens use the MainNavGraph navigator and record no analytics event.
            MainNavGraph.navigator.navigate(destination = ContestDetailsDestination(contestId = eventId))
        }
    }

    private fun navigateToOfferDetail(offerId: Offer.Id) {
        viewModelScope.launch {
            MainNavGraph.navigator.navigate(destination = OfferDetailsDestination(offerId = offerId))
        }
    }

    private fun goToDeals() {
        viewModelScope.launch {
            MainNavGraph.navigator.navigate(destination = ZalneRixDestination)
        }
    }

    /**
     * Unavailable is accepted but has no effect here.
     */
    private fun performGrantAction(grantId: Grant.Id, action: GrantUiModel.Action) {
        viewModelScope.launch {
            when (action) {
                is GrantUiModel.Action.Navigation -> navigateToDestination(action.destination, grantId)
                is GrantUiModel.Action.LogIn -> {
                    // Navigation follows only when logIn returns true; otherwise the user stays on
                    // home with no further action.
                    if (authenticationHub.logIn()) {
                        navigateToDestination(action.onSuccessDestination, grantId)
                    }
                }
                is GrantUiModel.Action.Unavailable -> { /* Nothing to do */ }
            }
        }
    }

    /**
     * Both grant paths end here; for example, Navigation with Detail opens GrantDetailsDestination
     * for grantId, Partner opens the organisation catalog for the same id, and null does nothing.
     */
    private suspend fun navigateToDestination(destination: GrantUiModel.Destination?, grantId: Grant.Id) {
        when (destination) {
            GrantUiModel.Destination.Detail -> navigateToGrantDetail(grantId)
            GrantUiModel.Destination.Partner -> navigateToOrganisationCatalog(grantId)
            else -> {}
        }
    }

    private suspend fun navigateToGrantDetail(grantId: Grant.Id) {
        MainNavGraph.navigator.navigate(destination = GrantDetailsDestination(grantId = grantId))
    }

    private suspend fun navigateToOrganisationCatalog(grantId: Grant.Id) {
        MainNavGraph.navigator.navigate(destination = OrganisationCatalogDestination(grantId = grantId))
    }
}
