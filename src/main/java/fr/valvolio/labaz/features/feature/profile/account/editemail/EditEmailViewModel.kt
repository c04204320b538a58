/*
 * Drives the edit-email screen by reading the current address from the navigation arguments,
 * checking what the user types, saving a confirmed address and navigating away. UI actions arrive
 * through onAction and update two flows. The state flow moves from Input to Output after a
 * successful save, and the loading flow reports a failed save until DismissError clears it. Saving
 * and navigation run in viewModelScope coroutines.
 */
package fr.valvolio.labaz.features.feature.profile.account.editemail

import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Patterns
import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import analytics.trackScreen
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.logging.Logger
import app.usecase.AccountDetailsUseCase
import app.viewmodel.BaseViewModel
import stubs.Tracker
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.Destination.EmailDestination.EmailArgs
import fr.valvolio.labaz.features.DestinationNavigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation2.keyName
import account.Account
import account.AccountKey as EmailParams
import ui.button.ButtonState

@HiltViewModel
class EditEmailViewModel @Inject constructor(
    logger: Logger,
    private val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    private val saveEmailUseCase: AccountDetailsUseCase,
    private val topLevelNavigator: DestinationNavigator,
) : BaseViewModel<EditEmailAction>(
    logger, savedStateHandle
) {

    /**
     * The email argument must be in the saved state, or the non-null assertion throws while the
     * view model is being built.
     */
    private val emailState = EmailArgs(savedStateHandle[EmailArgs::email.keyName()]!!)

    /**
     * Starts with an empty, invalid entry and a disabled button, so the user cannot confirm until
     * they type a valid address.
     */
    private val mutableState =
        MutableStateFlow<EditEmailState>(
            EditEmailState.Input(
                currentEmail = emailState.email,
                newEmail = "",
                isNewEmailValid = false,
                buttonState = ButtonState.DISABLED,
            )
        )
    val state: StateFlow<EditEmailState> = mutableState.asStateFlow()

    // Set to true when saving the email fails; cleared by DismissError
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    init {
        tracker.trackScreen("profile/update_email")
    }


    private fun isValidEmail(email: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun onEmailChanged(newEmail: CharSequence) {
        val value = mutableState.value
        // Only Input is edited, so once the state is Output, further typing leaves it unchanged.
        mutableState.value = when (value) {
            is EditEmailState.Input -> {
                val isValid = isValidEmail(newEmail)
                value.copy(
                    newEmail = newEmail,
                    isNewEmailValid = isValid,
                    buttonState = if (isValid) ButtonState.ENABLED else ButtonState.DISABLED,
                )
            }
            else -> value
        }
    }

    private fun onValidateEmail() {
        // Reads the state before launching, so the saved address is the one present when confirm
        // was pressed; newEmail is on the sealed base, so either variant works.
        val currentState = state.value
        viewModelScope.launch {
            tracker.trackEvent(
                category = AnalyticsCategory.UpdateEmail,
                action = AnalyticsAction.ButtonConfirm
            )
            val result = saveEmailUseCase.execute(EmailParams(currentState.newEmail))
            // On success the result is cast to Account.Details and its email becomes the Output
            // value; on failure the state stays Input.
            if (result.exceptionOrNull() == null) {
                val account = result.getOrNull() as Account.Details
                mutableState.value = EditEmailState.Output(account.email.value)
            } else {
                mutableLoading.value = true
            }
        }
    }

    private fun backToAccount() {
        viewModelScope.launch {
            topLevelNavigator.navigate(
                Destination.ProfileDestination,
                navOptionsProvider = {
                    navOptions {
                        // An inclusive pop to the profile route removes the existing profile entry
                        // and everything above it, including this screen, so the new profile entry
                        // replaces them instead of stacking.
                        popUpTo(Destination.ProfileDestination.route) {
                            inclusive = true
                        }
                    }
                }
            )
        }
    }

    /**
     * Each action either sets a flow directly or starts a coroutine for saving or navigation.
     */
    override fun onAction(action: EditEmailAction) {
        when (action) {
            is EditEmailAction.OnEmailChange -> {
                onEmailChanged(action.newEmail)
            }

            is EditEmailAction.ConfirmEmail -> onValidateEmail()

            is EditEmailAction.DismissError -> {
                mutableLoading.value = false
            }

            is EditEmailAction.BackToAccount -> backToAccount()

            is EditEmailAction.NavigateBack -> {
                viewModelScope.launch {
                    topLevelNavigator.navigateUp()
                }
            }
        }
    }
}
