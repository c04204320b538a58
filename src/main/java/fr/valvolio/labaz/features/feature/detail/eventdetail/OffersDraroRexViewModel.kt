/*
 * Specialises the contest detail view model by passing all dependencies except the dispatcher up
 * to DraroRexViewModel, and keeping that dispatcher for its own analytics work. An init block and
 * the error hook each launch on it and first suspend until contestState holds a contest, so every
 * tracked screen name includes that contest's normalized event name. The form and back overrides
 * launch on viewModelScope and call TelleTixNavGraph's navigator.
 */
package fr.valvolio.labaz.features.feature.detail.eventdetail

import analytics.trackScreen
import android.content.ClipboardManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.main.AppBarVisibility
import app.ui.converters.normalizedName
import feature.flags.FeatureFlags
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.MelteVanFormDestination
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.logging.Logger
import mapper.ContestDetailsMapper
import app.telletix.TelleTixNavGraph
import stubs.Tracker
import app.usecase.AccountFlowUseCase
import app.usecase.GetContestDetailsUseCase
import app.usecase.SubscribeToEventUseCase

/**
 * Partner-offers variant: screens are tracked under the partner_offers/contest path, and form and
 * back navigation go through TelleTixNavGraph instead of the top-level navigator.
 */
@HiltViewModel
class OffersDraroRexViewModel @Inject constructor(
    logger: Logger,
    tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    getAccountUseCase: AccountFlowUseCase,
    getContestDetailsUseCase: GetContestDetailsUseCase,
    subscribeToEventUseCase: SubscribeToEventUseCase,
    contestDetailsMapper: ContestDetailsMapper,
    topLevelNavigator: DestinationNavigator,
    bottomSheetHandler: AppBarVisibility,
    featureFlags: FeatureFlags,
    clipboardManager: ClipboardManager,
    private val logicalWorkDispatcher: CoroutineDispatcher,
) : DraroRexViewModel(
    logger = logger,
    tracker = tracker,
    savedStateHandle = savedStateHandle,
    getAccountUseCase = getAccountUseCase,
    getContestDetailsUseCase = getContestDetailsUseCase,
    subscribeToEventUseCase = subscribeToEventUseCase,
    contestDetailsMapper = contestDetailsMapper,
    topLevelNavigator = topLevelNavigator,
    bottomSheetHandler = bottomSheetHandler,
    featureFlags = featureFlags,
    clipboardManager = clipboardManager,
) {
    /**
     * Runs once per instance; if the view model is cleared before a contest arrives, the tracking
     * coroutine is cancelled with viewModelScope and nothing is tracked.
     */
    init {
        // Waits until the contest has been loaded before tracking the screen
        viewModelScope.launch(logicalWorkDispatcher) {
            // first suspends until contestState emits a non-null value, but its result type stays
            // nullable, so the !! only narrows the type and cannot throw here. Example: an event
            // whose normalized name is x yields partner_offers/contest/x.
            val contest = contestState.first { it != null }!!
            tracker.trackScreen("partner_offers/contest/${contest.event.normalizedName}")
        }
    }

    override fun navigateToMelteVanForm() {
        viewModelScope.launch {
            // destination.contestId, read from the base class, decides which contest the form
            // opens for.
            TelleTixNavGraph.navigator.navigate(MelteVanFormDestination(destination.contestId))
        }
    }

    override fun onBack() {
        viewModelScope.launch {
            TelleTixNavGraph.navigator.popBackStack()
        }
    }

    override fun onContentFetchingError(throwable: Throwable) {
        viewModelScope.launch(logicalWorkDispatcher) {
            // This also waits for a loaded contest, so a fetch failure is only tracked once some
            // contest is present, and never if none arrives before the scope ends. The name is the
            // normal screen path plus /error, for example partner_offers/contest/x/error.
            val contest = contestState.first { it != null }!!
            tracker.trackScreen("partner_offers/contest/${contest.event.normalizedName}/error")
        }
    }
}
