/*
 * Drives a master screen that has bottom tabs and a login bottom sheet, turning each
 * MasterStateVariant action from the UI into navigation, analytics events or a login attempt. Each
 * tab click runs a coroutine in viewModelScope that clears the selected tab, records a navigation
 * event and then navigates through the shared MasterNavGraph navigator, in that order. The
 * injected AppBarVisibility owns the bottom sheet's visibility, and this view model hides the
 * sheet when it is dismissed or after a successful login.
 */
package fr.valvolio.labaz.features.feature.master

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.main.AppBarVisibility
import app.main.MasterNavGraph
import app.main.MasterStateVariant
import app.main.MasterTab
import app.usecase.LoginUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.viewmodel.BaseViewModel
import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import stubs.Tracker
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.GrantsTabDestination
import fr.valvolio.labaz.ui.common.navigation.destination.HomeTabDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OffersTabDestination
import fr.valvolio.labaz.ui.common.navigation.destination.WalletTabDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation2.keyName

@HiltViewModel
class MasterViewModel @Inject constructor(
    logger: Logger,
    private val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    private val topLevelNavigator: DestinationNavigator,
    private val bottomSheetHandler: AppBarVisibility,
    private val logInUseCase: LoginUseCase,
) : BaseViewModel<MasterStateVariant>(logger, savedStateHandle) {
    /**
     * Mirrors the handler's flow rather than keeping local state, so a hide done anywhere through
     * the handler shows up here too.
     */
    private val bottomSheetVisible: StateFlow<Boolean> =
        bottomSheetHandler.visible

    /**
     * Exposes that same flow, read-only, for the UI to observe.
     */
    val bottomSheetState: StateFlow<Boolean> get() = bottomSheetVisible

    // Tab restored from the saved state, if any
    private val savedTab =
        savedStateHandle
            .get<String>(MasterTab::name.keyName())
            ?.let(MasterTab::valueOf)
    /**
     * Starts as the restored tab, or HOME when nothing was saved. MasterTab.valueOf throws if the
     * stored string matches no enum name. Every tab click sets this to null, and nothing here sets
     * it back to a tab, so only the initial value ever names one.
     */
    private val _selectedTab: MutableStateFlow<MasterTab?> =
        MutableStateFlow(savedTab ?: MasterTab.HOME)
    val selectedTab: StateFlow<MasterTab?> = _selectedTab.asStateFlow()

    /**
     * The tab branches differ only in their analytics action and destination. Dismissal calls the
     * handler directly, without launching a coroutine.
     */
    override fun onAction(action: MasterStateVariant) {
        when (action) {
            is MasterStateVariant.OffersTabClicked -> {
                viewModelScope.launch {
                    _selectedTab.value = null
                    tracker.trackEvent(
                        category = AnalyticsCategory.Navigation,
                        action = AnalyticsAction.SectionTelleTix,
                    )
                    MasterNavGraph.navigator.navigate(OffersTabDestination)
                }
            }

            is MasterStateVariant.GrantsTabClicked -> {
                viewModelScope.launch {
                    _selectedTab.value = null
                    tracker.trackEvent(
                        category = AnalyticsCategory.Navigation,
                        action = AnalyticsAction.SectionGrants,
                    )
                    MasterNavGraph.navigator.navigate(GrantsTabDestination)
                }
            }

            is MasterStateVariant.BottomSheetDismissed -> {
                hideBottomSheet()
            }

            is MasterStateVariant.HomeTabClicked ->
                viewModelScope.launch {
                    _selectedTab.value = null
                    tracker.trackEvent(
                        category = AnalyticsCategory.Navigation,
                        action = AnalyticsAction.SectionHome,
                    )
                    MasterNavGraph.navigator.navigate(HomeTabDestination)
                }

            is MasterStateVariant.LogInClicked -> {
                logIn()
            }

            is MasterStateVariant.WalletTabClicked -> {
                viewModelScope.launch {
                    _selectedTab.value = null
                    tracker.trackEvent(
                        category = AnalyticsCategory.Navigation,
                        action = AnalyticsAction.SectionWallet,
                    )
                    MasterNavGraph.navigator.navigate(WalletTabDestination)
                }
            }
        }
    }

    /**
     * Delegates to the shared handler, so bottomSheetState emits the change.
     */
    private fun hideBottomSheet() {
        bottomSheetHandler.hide()
    }

    private fun logIn() {
        viewModelScope
            .launch {
                tracker.trackEvent(
                    category = AnalyticsCategory.Contest,
                    action = AnalyticsAction.ButtonLogIn,
                )
                // The sheet closes only on a success that carries true. A success with false or
                // null leaves it open, and no error event is recorded.
                val result = logInUseCase.execute(Unit)
                if (result.isSuccess && result.getOrNull() == true) {
                    bottomSheetHandler.hide()
                }
                // On failure, the message is logged only when it is non-null, but the error event
                // is tracked either way.
                result.exceptionOrNull()?.let {
                    it.message?.let { logger.logDebug(it) }
                    tracker.trackEvent(
                        category = AnalyticsCategory.Contest,
                        action = AnalyticsAction.ButtonLogInError,
                    )
                }
            }
    }
}
