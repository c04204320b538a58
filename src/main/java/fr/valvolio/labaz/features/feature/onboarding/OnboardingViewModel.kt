/*
 * Drives a four-page onboarding screen by exposing its pages as a read-only state flow and turning
 * user actions into login, skip and tracking work. Each action from onAction goes to one private
 * handler. Login shows a loading button on the last page, runs the login use case and navigates on
 * success. On failure it logs and tracks instead, and then the button goes back to enabled.
 * Skipping navigates to the same destination but first clears the main destination from the back
 * stack.
 */
package fr.valvolio.labaz.features.feature.onboarding

import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import analytics.trackScreen
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging.Logger
import model.OnboardingPageState
import resources.IconRes
import res.LabelRes
import stubs.Tracker
import ui.button.ButtonState
import app.usecase.LoginUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.viewmodel.BaseViewModel

@HiltViewModel
internal class OnboardingViewModel @Inject constructor(
    logger: Logger,
    private val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    private val logInUseCase: LoginUseCase,
    private val navigator: DestinationNavigator,
) : BaseViewModel<OnboardingAction>(logger, savedStateHandle) {
    private val titleRes = LabelRes.onboardingFirstTitle
    private val descriptionRes = LabelRes.onboardingFirstDescription
    /**
     * Highest page index reached so far. It only grows, so the next-button event fires once per
     * newly reached page and not when the user swipes back.
     */
    private var currentPage = 0
    /**
     * Only the first page sets a title and description, and only the fourth sets its button state
     * explicitly.
     */
    private val pages: List<OnboardingPageState> = listOf(
        OnboardingPageState(
            image = IconRes.onboardingFirstImage,
            title = titleRes,
            subtitle = LabelRes.onboardingFirstSubtitle,
            button = LabelRes.onboardingFirstButton,
            secondaryButton = IconRes.onboardingFirstSecondaryIcon,
            description = descriptionRes,
        ),
        OnboardingPageState(
            image = IconRes.onboardingSecondImage,
            subtitle = LabelRes.onboardingSecondSubtitle,
            button = LabelRes.onboardingSecondButton,
        ),
        OnboardingPageState(
            image = IconRes.onboardingThirdImage,
            subtitle = LabelRes.onboardingThirdSubtitle,
            button = LabelRes.onboardingThirdButton,
        ),
        OnboardingPageState(
            image = IconRes.onboardingFourthImage,
            subtitle = LabelRes.onboardingFourthSubtitle,
            button = LabelRes.onboardingFourthButton,
            buttonState = ButtonState.ENABLED,
        ),
    )
    /**
     * The single mutable source of page state. Updates replace the whole list so collectors
     * receive a new value.
     */
    private val pagesFlow = MutableStateFlow(pages)
    val pagesState = pagesFlow.asStateFlow()

    init {
        // Tracked once per view model instance, when it is created.
        tracker.trackScreen("onboarding")
    }

    private fun login() {
        viewModelScope.launch {
            updateLastPageState(ButtonState.LOADING)
            tracker.trackEvent(AnalyticsCategory.Onboarding, AnalyticsAction.ButtonLogIn)
            logInUseCase.execute(Unit).onSuccess {
                navigator.navigate(Destination.SectionDestination)
            }.onFailure {
                it.message?.let { m -> logger.logDebug(m) }
                tracker.trackEvent(AnalyticsCategory.Onboarding, AnalyticsAction.ButtonLogInError)
            }
            // Runs after either branch, so the button never stays in LOADING when login fails.
            updateLastPageState(ButtonState.ENABLED)
        }
    }

    private fun postponeLogin() {
        viewModelScope.launch {
            tracker.trackEvent(AnalyticsCategory.Onboarding, AnalyticsAction.ButtonSkip)
            navigator.navigate(
                Destination.SectionDestination,
                // Removes the main destination and everything above it from the back stack
                navOptionsProvider = {
                    navOptions {
                        popUpTo(Destination.MainDestination.route) {
                            inclusive = true
                        }
                    }
                },
            )
        }
    }

    // Only the last page carries the login button, so only its state changes
    private fun updateLastPageState(state: ButtonState) {
        val currentPages = pagesFlow.value
        val lastIndex = currentPages.lastIndex
        // With four pages lastIndex is 3, so only pages[3] is copied with the new state and pages
        // 0 to 2 pass through unchanged.
        pagesFlow.value = currentPages.mapIndexed { index, page ->
            if (index == lastIndex) page.copy(buttonState = state) else page
        }
    }

    private fun onPageChanged(page: Int) {
        // Moving from 0 to 1 tracks ButtonNext and sets currentPage to 1. Going back to 0 and then
        // to 1 again only tracks screen views.
        if (page > currentPage) {
            tracker.trackEvent(AnalyticsCategory.Onboarding, AnalyticsAction.ButtonNext)
            currentPage = page
        }
        // Tracked on every page change, including backward moves, for example onboarding/page2.
        tracker.trackScreen("onboarding/page${page}")
    }

    override fun onAction(action: OnboardingAction) {
        when (action) {
            is OnboardingAction.LoginAction -> login()
            is OnboardingAction.PostponeLoginAction -> postponeLogin()
            is OnboardingAction.OnPageChange -> onPageChanged(action.page)
        }
    }
}
