/*
 * Holds the splash screen for at least one second, then navigates to a start destination chosen
 * from the account state and clears the back stack through the root route. A one-shot delay flow
 * and a destination flow built from the account use case are combined, and a destination passes
 * only once the delay has emitted. Collection starts in init on viewModelScope, so each
 * destination the combined flow emits triggers a navigation.
 */
package fr.valvolio.labaz.features.feature.forcedsplashscreen

import app.usecase.AccountFlowUseCase
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.logging.Logger
import app.viewmodel.BaseViewModel
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import account.Account
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SplashViewModel @Inject constructor(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    private val getAccountUseCase: AccountFlowUseCase,
    private val topLevelNavigator: DestinationNavigator,
) : BaseViewModel<Nothing>(logger, savedStateHandle) {

    /* This is the countdown flow. We use it to extend the splash screen for 1 second */
    private val isCountdownFinished = flow {
        // With the one-second duration this waits 1000 ms.
        delay(COUNTDOWN_DURATION.inWholeMilliseconds)
        emit(true)
    }

    /* Start destination resolved from the account state, emitted as soon as it is known. */
    private val anticipatedStartDestination = flow {
        // Wrapping the suspend call in a flow builder defers the account lookup until the flow is
        // collected.
        emitAll(
            resolvingStartDestination()
        )
    }

    /**
     * combine emits only after both flows have emitted once, so if the account resolves at 300 ms,
     * navigation still waits until about 1000 ms; a later account emission triggers a new
     * navigation.
     */
    private val startDestination =
        combine(
            isCountdownFinished,
            anticipatedStartDestination,
            ::Pair
        )
            // Even if isCountdownFinished is always emitted with true value, we check its value to explicitly show what it represents
            .mapNotNull { (isCountdownFinished, anticipatedStartDestination) ->
                anticipatedStartDestination.takeIf { isCountdownFinished }
            }

    init {
        navigateToStartDestinationWhenKnown()
    }

    private fun navigateToStartDestinationWhenKnown() {
        viewModelScope.launch {
            startDestination.collect { destination ->
                topLevelNavigator.navigate(destination) {
                    navOptions {
                        popUpTo(Destination.RootDestination.route) {
                            // Removes the root entry itself, so back does not return to the
                            // splash.
                            inclusive = true
                        }
                    }
                }
            }
        }
    }

    private suspend fun resolvingStartDestination(): Flow<Destination<*>> {
        val accountFlowResult = getAccountUseCase.execute(false)

        // A failed lookup is logged and falls back to a single MainDestination; otherwise details
        // map to SectionDestination and an unauthenticated account maps to MainDestination.
        return accountFlowResult.exceptionOrNull()?.let { exception ->
            logger.logErrorWithCause(tag = "splash", throwable = exception, message = "Account lookup failed")
            flowOf(Destination.MainDestination)
        } ?: accountFlowResult.getOrThrow().map { account ->
            when (account) {
                is Account.Details -> Destination.SectionDestination
                is Account.Unauthenticated -> Destination.MainDestination
            }
        }
    }

    companion object {
        val COUNTDOWN_DURATION = 1.seconds
    }
}
