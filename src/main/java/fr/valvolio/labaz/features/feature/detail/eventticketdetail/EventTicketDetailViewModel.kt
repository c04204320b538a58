/*
 * Drives the event ticket detail screen: it decodes its destination arguments from the
 * SavedStateHandle, loads the draw for the destination's drawId and maps it into a state flow that
 * starts out loading. The screen sends EventTicketDetailAction values to onAction, which sends
 * them either to navigation or to retry. Retry marks the current state as refreshing and then
 * starts a new load.
 */
package fr.valvolio.labaz.features.feature.detail.eventticketdetail

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.ui.converters.collectIn
import eventdetail.EventTicketDetailUiModel
import feature.flags.FeatureFlags
import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.EventTicketDetailDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging.Logger
import mapper.DrawUiModelMapper
import app.navigation.ComposableDestinations
import bundle.codec.SavedStateDecoder
import uimodel.ContentStatus
import uimodel.copyState
import app.usecase.GetDrawUseCase
import app.viewmodel.BaseViewModel

/**
 * ViewModel of the event ticket detail screen.
 */
@HiltViewModel
internal class EventTicketDetailViewModel @Inject constructor(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    private val topLevelNavigator: DestinationNavigator,
    val featureFlags: FeatureFlags,
    private val getEventTicketDetailsUseCase: GetDrawUseCase,
    private val eventTicketDetailsUiMapper: DrawUiModelMapper
) : BaseViewModel<EventTicketDetailAction>(logger, savedStateHandle) {

    /**
     * Starts in LoadingState so the screen shows loading until collectIn writes the first mapped
     * result through the property reference.
     */
    private val mutableUiState: MutableStateFlow<ContentStatus<EventTicketDetailUiModel>> =
        MutableStateFlow(ContentStatus.LoadingState)

    val uiState = mutableUiState.asStateFlow()

    /**
     * Decoded once at construction; it supplies both the drawId to load and the contestRulesId
     * passed to the mapper.
     */
    private val destination = SavedStateDecoder(savedStateHandle)
        .decodeSerializableValue(EventTicketDetailDestination.serializer())

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block has to
     * stay below destination, or fetchContent would read it before it is set.
     */
    init {
        fetchContent()
    }

    /**
     * Runs in viewModelScope, so the collection is cancelled when the ViewModel is cleared; each
     * call starts a new coroutine.
     */
    private fun fetchContent(refresh: Boolean = false) {
        viewModelScope.launch {
            // Each successful draw is mapped together with the destination's rules id, and the
            // result is written into mutableUiState.
            getEventTicketDetailsUseCase.collectIn(
                property = mutableUiState::value,
                params = destination.drawId,
                onSuccess = {
                    eventTicketDetailsUiMapper.map(
                        it,
                        destination.contestRulesId
                    )
                },
                onError = { })
        }
    }

    private fun navigateToAccount() {
        viewModelScope.launch {
            topLevelNavigator.navigate(Destination.ProfileDestination)
        }
    }

    private fun navigateToNotifications() {
        viewModelScope.launch {
            topLevelNavigator.navigate(Destination.NotificationsDestination)
        }
    }

    /**
     * The raw rules id value is wrapped in TermsScreen.Type.Contest as the argument of the terms
     * destination.
     */
    private fun navigateToRules(rulesId: Contest.RulesId) {
        viewModelScope.launch {
            topLevelNavigator.navigateWithArgs(
                Destination.TermsDestination,
                TermsScreen.Type.Contest(rulesId.value)
            )
        }
    }

    /**
     * Back pops the global composable navigator, not topLevelNavigator.
     */
    private fun onBack() {
        viewModelScope.launch {
            ComposableDestinations.navigator.popBackStack()
        }
    }

    private fun retry() {
        // Copies the current state with isRefreshing set, so the screen keeps its content while it
        // shows the refresh.
        mutableUiState.value = mutableUiState.value.copyState(
            isRefreshing = true
        )
        fetchContent(refresh = true)
    }

    /**
     * Sends each action to exactly one private handler; a new action subtype needs its own branch
     * here.
     */
    override fun onAction(action: EventTicketDetailAction) {
        when (action) {
            is EventTicketDetailAction.OnRules -> navigateToRules(action.rulesId)
            is EventTicketDetailAction.NavigateToAccountAction -> navigateToAccount()
            is EventTicketDetailAction.NavigateToNotificationsAction -> navigateToNotifications()
            is EventTicketDetailAction.BackAction -> onBack()
            is EventTicketDetailAction.RetryAction -> retry()
        }
    }
}
