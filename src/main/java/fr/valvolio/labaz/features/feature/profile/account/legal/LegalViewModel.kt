/*
 * Loads the terms content for a type read from the navigation arguments and exposes it as a state
 * flow that starts in loading. Creating the view model tracks the screen and starts the load. A
 * successful use-case call yields a flow whose terms are mapped into a loaded state, and a failed
 * call becomes an error state. Retry flags the current state as refreshing and restarts the load,
 * cancelling the previous one. Close and link actions go to the navigator inside coroutines.
 */
package fr.valvolio.labaz.features.feature.profile.account.legal

import android.net.Uri
import stubs.Tracker
import analytics.trackScreen
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.terms.TermsScreenMapper
import app.usecase.GetTermsScreenUseCase
import app.viewmodel.BaseViewModel
import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.features.DestinationNavigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation2.keyName
import ui.legal.LegalUiModel
import uimodel.ContentStatus
import uimodel.copyState

@HiltViewModel
class LegalViewModel @Inject constructor(
    logger: Logger,
    private val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    private val topLevelNavigator: DestinationNavigator,
    private val getTermsUseCase: GetTermsScreenUseCase,
    private val legalContentMapper: TermsScreenMapper
) : BaseViewModel<LegalAction>(logger, savedStateHandle) {

    // The terms type id is passed as a navigation argument keyed by the `id` property name
    private val termsType: TermsScreen.Type = TermsScreen.Type.fromId(
        savedStateHandle.get<String>(TermsScreen.Type::id.keyName())!!
    )
    /**
     * Starts as loading so the screen has a state before the first terms arrive.
     */
    private val mutableState = MutableStateFlow<ContentStatus<LegalUiModel>>(
        ContentStatus.LoadingState
    )
    val state: StateFlow<ContentStatus<LegalUiModel>> = mutableState.asStateFlow()

    /**
     * Holds the running load so a retry can cancel it. It is null until init starts the first
     * load.
     */
    private var legalContentJob: Job? = null

    /**
     * Runs after the property initializers above, so termsType and mutableState exist before
     * tracking and loading use them.
     */
    init {
        trackScreen()
        getLegalContent()
    }

    private fun getLegalContent() {
        // Cancelling the previous collection stops two loads from writing state at the same time.
        legalContentJob?.cancel()
        legalContentJob = viewModelScope.launch {
            getTermsUseCase.execute(
                params = termsType
            ).onSuccess {
                // Collection continues after the first emission, so each later terms value
                // replaces the loaded content until the job is cancelled.
                it.collectLatest { terms ->
                    mutableState.value = ContentStatus.LoadedState(
                        content = legalContentMapper.map(terms)
                    )
                }
            }.onFailure { throwable ->
                mutableState.value = ContentStatus.ErrorState(
                    throwable = throwable
                )
            }
        }
    }

    private fun navigateToLink(url: String) {
        viewModelScope.launch {
            topLevelNavigator.navigateOut(Uri.parse(url))
        }
    }

    private fun retry() {
        // Keeps the current content or error visible with the refreshing flag set, instead of
        // going back to loading.
        mutableState.value = mutableState.value.copyState(isRefreshing = true)
        getLegalContent()
    }

    private fun trackScreen() {
        // Contest terms are not tracked. Any other type is tracked under its id, so an id of
        // privacy gives profile/legal/privacy.
        if (termsType !is TermsScreen.Type.Contest) {
            tracker.trackScreen(path = "profile/legal/${termsType.id}")
        }
    }

    fun dispatch(action: LegalAction) {
        when (action) {
            LegalAction.Close -> {
                // Launched in viewModelScope, so navigation is dropped if the view model is
                // cleared first.
                viewModelScope.launch {
                    topLevelNavigator.navigateUp()
                }
            }

            is LegalAction.OpenLink -> navigateToLink(action.url)
            is LegalAction.Retry -> retry()
        }
    }
}
