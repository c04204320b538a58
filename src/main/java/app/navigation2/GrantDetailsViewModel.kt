/*
 * Loads one grant's details for a screen and turns navigation actions into navigator calls. At
 * construction the grant id is decoded from saved state and sent to the use case, whose mapped
 * results go into state and reach observers through uiState; dispatch routes each action to a
 * private helper or to a subclass hook.
 */
package app.navigation2

import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.grant.GrantDetailsMapper
import app.logging.Logger
import app.ui.converters.collectIn
import app.usecase.GetGrantDetailsUseCase
import app.viewmodel.BaseViewModel
import bundle.codec.SavedStateDecoder
import feature.flags.FeatureFlags
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.GrantDetailsDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import stubs.Tracker
import uimodel.ContentStatus
import java.net.URL

/**
 * Subclasses supply navigateToUrl and popBackStack, and loading starts during construction through init.
 */
abstract class GrantDetailsViewModel(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    private val tracker: Tracker,
    private val getGrantDetailsUseCase: GetGrantDetailsUseCase,
    private val grantDetailsMapper: GrantDetailsMapper,
    private val topLevelNavigator: DestinationNavigator,
    val featureFlags: FeatureFlags,
) : BaseViewModel<NavigationAction>(logger, savedStateHandle) {
    /**
     * Starts in LoadingState until the first result is written; uiState exposes it read-only.
     */
    private val state =
        MutableStateFlow<ContentStatus<GrantDetailUiModel>>(ContentStatus.LoadingState)
    val uiState = state.asStateFlow()

    /**
     * Decoded once, on first read, which is the log call in the fetch started by init; later reads
     * reuse the same value.
     */
    private val destination: GrantDetailsDestination by lazy {
        SavedStateDecoder(savedStateHandle).decodeValue(GrantDetailsDestination.serializer())
    }

    private fun fetchContent(fetch: Boolean = false) {
        logger.logVerbose(
            "GRANTDETAILSFEATURE about to fetch details for one grant ${destination.grantId}",
        )
        viewModelScope.launch {
            // Passes a reference to state's value plus the grant id; with the default argument,
            // forceRefresh is false for the init fetch.
            getGrantDetailsUseCase.collectIn(
                property = state::value,
                params =
                GetGrantDetailsUseCase.Args(
                    id = destination.grantId,
                    forceRefresh = fetch,
                ),
                onSuccess = { grantDetailsMapper.mapGrantDetails(it) },
                onError = {},
            )
        }
    }

    private fun navigateToAccount() {
        viewModelScope.launch { topLevelNavigator.navigate(Destination.ProfileDestination) }
    }

    private fun navigateToNotifications() {
        viewModelScope.launch {
            // Tracked before navigating, inside the same coroutine, so the event is recorded
            // first.
            tracker.trackEvent(AnalyticsCategory.Navigation, AnalyticsAction.ButtonNotifications)
            topLevelNavigator.navigate(Destination.NotificationsDestination)
        }
    }

    fun dispatch(action: NavigationAction) {
        when (action) {
            is NavigationAction.Dismiss -> navigateToAccount()
            is NavigationAction.Retry -> popBackStack()
            is NavigationAction.OpenUrl -> navigateToUrl(action.url, action.openInApp)
            is NavigationAction.Cancel -> navigateToNotifications()
        }
    }

    protected abstract fun navigateToUrl(
        url: URL,
        isPrivateLink: Boolean,
    )

    protected abstract fun popBackStack()

    /**
     * Placed after state and destination because Kotlin runs initializers in declaration order; it
     * calls no abstract hook, because subclass fields are not yet set at this point.
     */
    init {
        fetchContent()
    }
}
