/*
 * Specializes the shared contest detail view model for the home tab by forwarding its dependencies
 * to the base class, adding screen-view tracking and routing navigation through MainNavGraph's
 * navigator. Both tracking paths run on logicalWorkDispatcher and wait until contestState holds a
 * contest, then build the screen path from the event's normalized name.
 */
package fr.valvolio.labaz.features.feature.detail.eventdetail

import app.usecase.AccountFlowUseCase
import app.usecase.GetContestDetailsUseCase
import app.usecase.SubscribeToEventUseCase
import android.content.ClipboardManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import stubs.Tracker
import feature.flags.FeatureFlags
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.MelteVanFormDestination
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.main.AppBarVisibility
import app.home.navigation.MainNavGraph
import analytics.trackScreen
import app.ui.converters.normalizedName
import mapper.ContestDetailsMapper

@HiltViewModel
class HomeDraroRexViewModel @Inject constructor(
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
    init {
        // Track the screen once the contest has been loaded
        viewModelScope.launch(logicalWorkDispatcher) {
            // The call to first suspends until a non-null contest is emitted, and the !! only
            // narrows the type because the predicate has already excluded null.
            val currentContest = contestState.first { it != null }!!
            tracker.trackScreen("home/contest/${currentContest.event.normalizedName}")
        }
    }

    /**
     * Launching in viewModelScope cancels the navigation if the view model is cleared first, and
     * the form is keyed by the base class's destination contestId.
     */
    override fun navigateToMelteVanForm() {
        viewModelScope.launch {
            MainNavGraph.navigator
                .navigate(MelteVanFormDestination(destination.contestId))
        }
    }

    /**
     * Leaves the screen through MainNavGraph's navigator instead of topLevelNavigator.
     */
    override fun onBack() {
        viewModelScope.launch {
            MainNavGraph.navigator.popBackStack()
        }
    }

    override fun onContentFetchingError(throwable: Throwable) {
        viewModelScope.launch(logicalWorkDispatcher) {
            // Reports the normal screen path with an /error suffix and leaves out the throwable,
            // so if no contest has been emitted yet, the report waits until one is.
            val currentContest = contestState.first { it != null }!!
            tracker.trackScreen("home/contest/${currentContest.event.normalizedName}/error")
        }
    }
}
