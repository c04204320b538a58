/*
 * Holds the grants screen's content state and turns each GrantsAction into loading, analytics or
 * navigation. Construction tracks the "grants" screen and starts a fetch. The fetch passes the
 * state property and the mapper to a shared collecting helper, and the UI observes the result
 * through `state`. Grant taps are routed through AppNavGraph's navigator, after a login when the
 * action requires one. Notification and account taps record an analytics event and then go through
 * the injected top-level navigator, while retry marks the current state as refreshing before
 * fetching again.
 */
package fr.valvolio.labaz.features.feature.master.grants

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.usecase.GetGrantsUseCase
import app.ui.converters.collectInWithoutParams
import app.viewmodel.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import analytics.trackScreen
import app.navigation7.AppNavGraph
import authentication.AuthenticationHub
import stubs.Tracker
import feature.flags.FeatureFlags
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.GrantDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationCatalogDestination
import miveren.GrantsContentMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.GrantUiModel
import uimodel.ContentStatus
import uimodel.copyState

@HiltViewModel
class GrantsViewModel @Inject internal constructor(
    logger: Logger,
    private val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    private val getGrantsUseCase: GetGrantsUseCase,
    private val grantsContentMapper: GrantsContentMapper,
    private val topLevelNavigator: DestinationNavigator,
    private val authenticationHub: AuthenticationHub,
    val featureFlags: FeatureFlags,
) : BaseViewModel<GrantsAction>(
    logger = logger,
    savedStateHandle = savedStateHandle,
) {

    /**
     * Starts at LoadingState, so the screen shows loading until the first mapped content is
     * written here; only this class writes it.
     */
    private val mutableState =
        MutableStateFlow<ContentStatus<List<ContentBlockUiModel>>>(ContentStatus.LoadingState)

    val state: StateFlow<ContentStatus<List<ContentBlockUiModel>>> = mutableState.asStateFlow()

    init {
        // The screen view is recorded before the first fetch is launched.
        tracker.trackScreen(path = "grants")
        fetchContent()
    }

    private fun fetchContent() {
        // The coroutine is tied to viewModelScope, so collection stops when the view model is
        // cleared.
        viewModelScope.launch {
            // The trailing lambda only records the "grants/error" screen path; it does not touch
            // the state itself.
            getGrantsUseCase.collectInWithoutParams(
                mutableState::value,
                grantsContentMapper::map
            ) { tracker.trackScreen(path = "grants/error") }
        }
    }

    /**
     * A null destination, or any value other than Detail or Partner, reaches the else branch and
     * does nothing.
     */
    private suspend fun routeDestination(destination: GrantUiModel.Destination?, grantId: Grant.Id) {
        when (destination) {
            GrantUiModel.Destination.Detail -> AppNavGraph.navigator.navigate(
                GrantDetailsDestination(grantId)
            )

            GrantUiModel.Destination.Partner -> AppNavGraph.navigator.navigate(
                OrganisationCatalogDestination(grantId)
            )

            else -> Unit // No destination
        }
    }

    private fun navigateToGrantDetail(grantId: Grant.Id, grantAction: GrantUiModel.Action) {
        viewModelScope.launch {
            // Navigation routes directly. LogIn routes only after a successful login. Unavailable
            // is ignored.
            when (grantAction) {
                is GrantUiModel.Action.Navigation -> routeDestination(
                    destination = grantAction.destination,
                    grantId = grantId
                )

                is GrantUiModel.Action.LogIn -> {
                    // When logIn returns false, no navigation happens and the user stays on the
                    // grants list.
                    if (authenticationHub.logIn()) {
                        routeDestination(destination = grantAction.onSuccessDestination, grantId = grantId)
                    }
                }

                is GrantUiModel.Action.Unavailable -> Unit // No action
            }
        }
    }

    private fun navigateToNotifications() {
        viewModelScope.launch {
            // The analytics event is sent before navigation, within the same coroutine.
            tracker.trackEvent(
                category = AnalyticsCategory.Navigation,
                action = AnalyticsAction.ButtonNotifications,
            )
            topLevelNavigator.navigate(
                destination = Destination.NotificationsDestination
            )
        }
    }

    private fun onAccount() {
        viewModelScope.launch {
            // Follows the same pattern as notifications: track the profile button first, then
            // navigate to the profile destination.
            tracker.trackEvent(
                category = AnalyticsCategory.Navigation,
                action = AnalyticsAction.ButtonProfile,
            )
            topLevelNavigator.navigate(
                destination = Destination.ProfileDestination
            )
        }
    }

    private fun reload() {
        // The current state is flagged as refreshing before the new fetch starts, instead of being
        // reset to LoadingState.
        mutableState.value = mutableState.value.copyState(isRefreshing = true)
        fetchContent()
    }

    override fun onAction(action: GrantsAction) {
        // Because GrantsAction is sealed, this when covers every event; a new subclass needs its
        // own branch here.
        when (action) {
            GrantsAction.AccountClicked -> onAccount()
            is GrantsAction.OnGrantClicked -> navigateToGrantDetail(
                grantId = action.grantId,
                grantAction = action.action,
            )

            GrantsAction.NotificationsClicked -> navigateToNotifications()
            GrantsAction.RetryClicked -> reload()
        }
    }
}
