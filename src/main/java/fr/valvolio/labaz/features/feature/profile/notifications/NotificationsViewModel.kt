/*
 * Drives the notifications screen: it records a screen view when created and reacts to the dismiss
 * event only. Dismissing records a close-button event and then navigates to the section
 * destination, all inside viewModelScope so the work is cancelled if the ViewModel is cleared.
 */
package fr.valvolio.labaz.features.feature.profile.notifications

import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import analytics.trackScreen
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.logging.Logger
import app.notifications.ui.NotificationsUiEvent
import stubs.Tracker
import app.viewmodel.BaseViewModel
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    logger: Logger,
    private val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    private val navigator: DestinationNavigator
) : BaseViewModel<NotificationsUiEvent>(logger, savedStateHandle) {

    /**
     * Because a ViewModel outlives configuration changes, the screen view is tracked once per
     * ViewModel instance rather than on each recreation of the UI.
     */
    init {
        tracker.trackScreen("notifications")
    }

    private fun close() {
        viewModelScope.launch {
            tracker.trackEvent(AnalyticsCategory.Notifications, AnalyticsAction.ButtonClose)
            // Go back to the section root, clearing everything above it
            navigator.navigate(Destination.SectionDestination) {
                navOptions {
                    popUpTo(Destination.SectionDestination.route)
                    // launchSingleTop reuses the section destination when it is already on top
                    // instead of stacking a second copy.
                    launchSingleTop = true
                }
            }
        }

    }

    /**
     * Every event other than DismissNotificationsEvent is ignored without any effect.
     */
    override fun onAction(action: NotificationsUiEvent) {
        if (action is NotificationsUiEvent.DismissNotificationsEvent) {
            close()
        }
    }
}
