/*
 * Holds the notification settings screen state and turns its actions into analytics events, saves
 * and navigation. The three starting values come from navigation arguments in the saved state and
 * seed preferencesState, which is exposed read-only as preferencesFlow. Each toggle records an
 * event, shows the new value at once, then saves all three preferences together in the background.
 * On success the state is replaced by what the returned account holds; on failure the earlier
 * state is restored and savingState turns true until a DismissAction resets it.
 */
package fr.valvolio.labaz.features.feature.profile.account.notificationsettings

import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import analytics.trackScreen
import account.Account
import feature.flags.FeatureFlags
import fr.valvolio.labaz.features.Destination.ProfileDestination
import fr.valvolio.labaz.features.Destination.NotificationSettingsDestination.NotificationSettingsArgs
import fr.valvolio.labaz.features.DestinationNavigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging.Logger
import navigation2.keyName
import notificationsettings.NotificationSettingsUiModel
import androidx.navigation.navOptions
import stubs.Tracker
import app.usecase.AccountFetchUseCase
import app.viewmodel.BaseViewModel

@HiltViewModel
class NotificationSettingsViewModel @Inject constructor(
    logger: Logger,
    private val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    private val savePreferencesUseCase: AccountFetchUseCase,
    private val topLevelNavigator: DestinationNavigator,
    val featureFlags: FeatureFlags,
) : BaseViewModel<NotificationSettingsAction>(logger, savedStateHandle) {
    /**
     * Each key must be present in the saved state as a Boolean; a missing or null value makes the
     * !! throw while the view model is being built.
     */
    private val initialPreferences =
        NotificationSettingsArgs(
            isGlobalNotificationsEnabled = savedStateHandle.get<Boolean>(NotificationSettingsArgs::isGlobalNotificationsEnabled.keyName())!!,
            isInformativeEmailEnabled = savedStateHandle.get<Boolean>(NotificationSettingsArgs::isInformativeEmailEnabled.keyName())!!,
            isNewsLetterEnabled = savedStateHandle.get<Boolean>(NotificationSettingsArgs::isNewsLetterEnabled.keyName())!!,
        )

    private val preferencesState =
        MutableStateFlow(
            NotificationSettingsUiModel(
                globalNotificationsEnabled = initialPreferences.isGlobalNotificationsEnabled,
                informativeEmailEnabled = initialPreferences.isInformativeEmailEnabled,
                newsletterEnabled = initialPreferences.isNewsLetterEnabled,
            ),
        )
    val preferencesFlow: StateFlow<NotificationSettingsUiModel> = preferencesState.asStateFlow()

    /**
     * Becomes true only when a save fails and false only on DismissAction; starting a save leaves
     * it unchanged.
     */
    private val savingState = MutableStateFlow(false)
    val savingFlow: StateFlow<Boolean> = savingState.asStateFlow()

    init {
        // Runs once per view model instance, so a configuration change that keeps the view model
        // does not record the screen again.
        tracker.trackScreen("profile/communication_preferences")
    }

    override fun onAction(action: NotificationSettingsAction) {
        when (action) {
            is NotificationSettingsAction.BackAction -> backToAccount()
            is NotificationSettingsAction.OnGlobalNotifications ->
                toggleGlobalNotifications(action.enabled)
            is NotificationSettingsAction.OnInformativeEmail ->
                toggleLabazMail(action.enabled)
            is NotificationSettingsAction.OnNewsletter -> toggleIdfMail(action.enabled)
            NotificationSettingsAction.DismissAction -> savingState.value = false
        }
    }

    private fun backToAccount() {
        // Launched in viewModelScope, so the navigation is cancelled if the view model is cleared
        // before it runs.
        viewModelScope.launch {
            topLevelNavigator.navigate(
                destination = ProfileDestination,
                navOptionsProvider = {
                    // Pop the back stack up to and including the profile entry
                    navOptions {
                        popUpTo(ProfileDestination.route) {
                            // Inclusive also removes the existing profile entry, so the newly
                            // pushed profile destination does not sit on top of an older copy.
                            inclusive = true
                        }
                    }
                },
            )
        }
    }

    private fun toggleGlobalNotifications(enabled: Boolean) {
        // The "on" or "off" label comes from the requested value and is sent before saving, so the
        // event is recorded even if the save later fails.
        tracker.trackEvent(
            category = AnalyticsCategory.CommunicationPreferences,
            action = AnalyticsAction.TogglePush,
            label = if (enabled) "on" else "off",
        )
        // Builds on the currently shown state, which may hold unsaved changes; with global, email
        // and newsletter at true, false, true, enabled = false yields false, false, true.
        updateAndSavePreferences(preferencesFlow.value.copy(globalNotificationsEnabled = enabled))
    }

    private fun toggleLabazMail(enabled: Boolean) {
        tracker.trackEvent(
            category = AnalyticsCategory.CommunicationPreferences,
            action = AnalyticsAction.ToggleLabazMail,
            label = if (enabled) "on" else "off",
        )
        updateAndSavePreferences(preferencesFlow.value.copy(informativeEmailEnabled = enabled))
    }

    private fun toggleIdfMail(enabled: Boolean) {
        tracker.trackEvent(
            category = AnalyticsCategory.CommunicationPreferences,
            action = AnalyticsAction.ToggleIdfMail,
            label = if (enabled) "on" else "off",
        )
        // Only newsletterEnabled changes, but the save sends all three values, so the other two
        // are sent again as currently shown.
        updateAndSavePreferences(preferencesFlow.value.copy(newsletterEnabled = enabled))
    }

    private fun updateAndSavePreferences(newPreferences: NotificationSettingsUiModel) {
        // Captured per call before the optimistic update; if another toggle lands in between, a
        // failure here restores the values from before this toggle.
        val previousPreferences = preferencesFlow.value
        // The UI sees the new value immediately, before the save finishes.
        preferencesState.value = newPreferences

        viewModelScope.launch {
            val result =
                savePreferencesUseCase.execute(
                    params =
                        Account.Preferences(
                            isInformativeEmailEnabled = newPreferences.informativeEmailEnabled,
                            isGlobalNotificationsEnabled = newPreferences.globalNotificationsEnabled,
                            isNewsletterEnabled = newPreferences.newsletterEnabled,
                        ),
                )

            // On success the shown state is replaced by what the returned account reports, not by
            // the values that were sent. Any result other than Account.Details fails the cast and
            // throws.
            result.onSuccess { account ->
                account as Account.Details
                // Rebuilds the model field by field from account.preferences, so a saved value
                // that differs from the requested one is what gets shown.
                preferencesState.value =
                    NotificationSettingsUiModel(
                        globalNotificationsEnabled = account.preferences.isGlobalNotificationsEnabled,
                        informativeEmailEnabled = account.preferences.isInformativeEmailEnabled,
                        newsletterEnabled = account.preferences.isNewsletterEnabled,
                    )
            }.onFailure {
                // Roll back the optimistic update and report the failure
                preferencesState.value = previousPreferences
                savingState.value = true
            }
        }
    }
}
