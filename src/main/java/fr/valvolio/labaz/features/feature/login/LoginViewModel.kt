/*
 * Decides where the user goes when the login flow starts. loginIfNeeded reads the first account
 * value. Stored account details send the user straight to the section screen. Any other account
 * state runs the login use case, whose Boolean result picks the section or the main screen. When a
 * use case fails, the error is logged and the user falls back to the main destination.
 */
package fr.valvolio.labaz.features.feature.login

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.logging.logErrorWithCause
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import account.Account
import app.usecase.AccountFlowUseCase
import app.usecase.LoginUseCase
import app.usecase.execute
import app.viewmodel.BaseViewModel
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val logInUseCase: LoginUseCase,
    private val getAccountUseCase: AccountFlowUseCase,
    private val navigator: DestinationNavigator,
    logger: Logger,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<LoginAction>(logger, savedStateHandle) {

    override fun onAction(action: LoginAction) {
        when (action) {
            LoginAction.LoginRequested -> loginIfNeeded()
        }
    }

    /**
     * A true result goes to the section screen and false to main. On failure, the error message,
     * if there is one, is logged at debug level before falling back to main.
     */
    private suspend fun login() {
        logInUseCase.execute().fold(
            onSuccess = {
                if (it) navigator.navigate(Destination.SectionDestination)
                else navigator.navigate(Destination.MainDestination)
            },
            onFailure = {
                it.message?.let { message ->
                    logger.logDebug(message)
                }
                navigator.navigate(Destination.MainDestination)
            }
        )
    }

    private fun loginIfNeeded() {
        viewModelScope.launch {
            getAccountUseCase.execute(false).fold(
                onSuccess = {account ->
                    account.first().let {
                        // Only Account.Details skips the login call; every other account state
                        // runs login().
                        when(it) {
                            is Account.Details -> {
                                navigator.navigate(Destination.SectionDestination)
                            }
                            else -> login()
                        }
                    }
                },
                onFailure = {
                    logger.logErrorWithCause(it)
                    navigator.navigate(Destination.MainDestination)
                }
            )
        }
    }
}
