/*
 * Drives the account profile screen: on creation it records a screen view and starts collecting
 * the account flow, mapping each emitted Account into the ContentStatus published on uiState.
 * Details emitted by that flow are cached in account, which the email and preferences handlers
 * read, so those two do nothing until a Details has arrived. User input enters only through
 * onAction, which routes to handlers that record an analytics event and then navigate, run a use
 * case or flip a state flag. The delete dialog and the delete error are two separate boolean
 * flows.
 */
package fr.valvolio.labaz.features.feature.profile.account

import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import account.Account
import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import analytics.trackScreen
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import app.config.AppConfiguration
import app.config.TermsConfig
import app.ui.converters.collectIn
import feature.flags.FeatureFlags
import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging.Logger
import app.accountview.AccountMapper
import app.accountview.VersionFormatter
import stubs.Tracker
import uimodel.ContentStatus
import app.usecase.AccountFlowUseCase
import app.usecase.CheckAccountUseCase
import app.usecase.DeleteAccountUseCase
import app.usecase.LoginUseCase
import app.usecase.execute
import app.viewmodel.BaseViewModel

@HiltViewModel
class AccountViewModel @Inject constructor(
    logger: Logger,
    private val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    private val logInUseCase: LoginUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val logoutUseCase: CheckAccountUseCase,
    private val getAccountUseCase: AccountFlowUseCase,
    private val accountMapper: AccountMapper,
    private val topLevelNavigator: DestinationNavigator,
    val featureFlags: FeatureFlags,
    private val termsConfig: TermsConfig,
    private val appConfig: AppConfiguration,
    private val versionMapper: VersionFormatter,
) : BaseViewModel<AccountAction>(logger, savedStateHandle) {

    /**
     * Set only when the flow emits a Details, so a later emission of another Account kind leaves
     * the previous Details cached rather than clearing it.
     */
    private var account: Account.Details? = null

    /**
     * Holds LoadingState until the account flow delivers its first mapped value.
     */
    private val mutableUiState = MutableStateFlow<ContentStatus<AccountState>>(ContentStatus.LoadingState)
    val uiState: StateFlow<ContentStatus<AccountState>> = mutableUiState.asStateFlow()
    /**
     * Computed once at construction from the app configuration; it is not a flow, so it never
     * changes afterwards.
     */
    val appVersion = versionMapper.formatVersion(appConfig)

    private val mutableShowDeleteDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val showDeleteDialog: StateFlow<Boolean> = mutableShowDeleteDialog.asStateFlow()

    private val mutableDeleteError: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val deleteError: StateFlow<Boolean> = mutableDeleteError.asStateFlow()

    /**
     * Collection starts here, so the screen begins loading as soon as the view model is created.
     */
    init {
        tracker.trackScreen("profile")
        fetchContent()
    }

    override fun onAction(action: AccountAction) {
        // Each action calls one handler, and the pairing is set by this table rather than by the
        // action names. OnLogout is the only branch that clears the delete error flag, and it does
        // so directly.
        when (action) {
            is AccountAction.OnLegal -> navigateToTerms(action)
            is AccountAction.OnRefresh -> editEmail()
            is AccountAction.OnConfirm -> editPreferences()
            is AccountAction.OnSave -> openDeleteAccountDialog()
            is AccountAction.OnDelete -> confirmDeleteAccount()
            is AccountAction.OnEdit -> cancelDeleteAccount()
            is AccountAction.OnDismiss -> login()
            is AccountAction.OnSubmit -> navigateToFaq()
            is AccountAction.OnRetry -> logout()
            is AccountAction.OnCancel -> reloadContent()
            is AccountAction.OnLogout -> mutableDeleteError.value = false
            is AccountAction.OnBack -> close()
        }
    }

    private fun openDeleteAccountDialog() {
        tracker.trackEvent(AnalyticsCategory.Profile, AnalyticsAction.CellDeleteAccount)
        mutableShowDeleteDialog.value = true
    }

    private fun editEmail() {
        // Returns without tracking or navigating while no Details has been cached.
        val account = this.account ?: return
        viewModelScope.launch {
            tracker.trackEvent(AnalyticsCategory.Profile, AnalyticsAction.CellUpdateEmail)
            topLevelNavigator.navigateWithArgs(
                Destination.EmailDestination,
                Destination.EmailDestination.EmailArgs(account.email.toString())
            )
        }
    }

    private fun editPreferences() {
        // Stops early both when no account is cached and when the cached account has no
        // preferences.
        val preferences = this.account?.preferences ?: return
        viewModelScope.launch {
            tracker.trackEvent(AnalyticsCategory.Profile, AnalyticsAction.CellUpdateCommunicationPreferences)
            topLevelNavigator.navigateWithArgs(
                Destination.NotificationSettingsDestination,
                Destination.NotificationSettingsDestination.NotificationSettingsArgs(
                    preferences.isGlobalNotificationsEnabled, preferences.isInformativeEmailEnabled,
                    preferences.isNewsletterEnabled
                )
            )
        }
    }

    /**
     * isRefreshing is passed through to collectIn. The mapping lambda caches a Details before
     * mapping it, so the navigation handlers read the same account that produced the current UI
     * state.
     */
    private fun fetchContent(isRefreshing: Boolean = false) {
        viewModelScope.launch {
            getAccountUseCase.collectIn(
                mutableUiState::value, isRefreshing, {
                    if (it is Account.Details) {
                        this@AccountViewModel.account = it
                    }
                    // Every emitted Account goes through the mapper, whether or not it is a
                    // Details.
                    accountMapper.toUiState(it)
                },
                onError = {
                    tracker.trackScreen("profile/error")
                }
            )
        }
    }

    private fun login() {
        viewModelScope.launch {
            tracker.trackEvent(AnalyticsCategory.Profile, AnalyticsAction.ButtonLogIn)
            // A failed login is logged only when its exception carries a message, while the error
            // event is always tracked. Success needs no step here.
            logInUseCase.execute().onFailure {
                it.message?.let { message -> logger.logDebug(message) }
                tracker.trackEvent(AnalyticsCategory.Profile, AnalyticsAction.ButtonLogInError)
            }
        }
    }

    private fun logout() {
        viewModelScope.launch {
            logoutUseCase.execute().onSuccess {
                // popUpTo the main route, without an inclusive flag, clears the entries above
                // main, and launchSingleTop keeps a second copy of main from being stacked on top.
                topLevelNavigator.navigate(Destination.MainDestination) {
                    navOptions {
                        popUpTo(Destination.MainDestination.route)
                        launchSingleTop = true
                    }
                }
            }.onFailure { exception -> exception.message?.let { logger.logDebug(it) } }
        }
    }

    private fun navigateToFaq() {
        viewModelScope.launch {
            // The fixed support address is opened outside the app through navigateOut.
            val uri = Uri.parse("https://support.example/faq")
            topLevelNavigator.navigateOut(uri)
        }
    }

    private fun navigateToTerms(action: AccountAction.OnLegal) {
        val type = action.contentType
        viewModelScope.launch {
            // The event is tracked before the type check, so a type other than the three below is
            // still recorded but opens nothing.
            tracker.trackEvent(AnalyticsCategory.Profile, AnalyticsAction.CellTerms, type.id)

            if (type == TermsScreen.Type.CguType) {
                topLevelNavigator.navigateOut(Uri.parse(termsConfig.termsOfUseUrl))
            } else if (type == TermsScreen.Type.DataPrivacyType) {
                topLevelNavigator.navigateOut(Uri.parse(termsConfig.privacyPolicyUrl))
            } else if (type == TermsScreen.Type.CookiesType) {
                topLevelNavigator.navigateOut(Uri.parse(termsConfig.cookiesPolicyUrl))
            }
        }
    }

    private fun reloadContent() {
        // Marks the current state as refreshing before the new collection starts, so the UI keeps
        // its content while showing the refresh.
        mutableUiState.value = mutableUiState.value.copy(isRefreshing = true)
        fetchContent(isRefreshing = true)
    }

    private fun cancelDeleteAccount() {
        tracker.trackEvent(AnalyticsCategory.AccountDeletion, AnalyticsAction.ButtonCancel)
        mutableShowDeleteDialog.value = false
    }

    private fun close() {
        viewModelScope.launch {
            tracker.trackEvent(AnalyticsCategory.Profile, AnalyticsAction.ButtonClose)
            // Uses the same pop-up and single-top options as logout, but targets the section
            // destination.
            topLevelNavigator.navigate(Destination.SectionDestination) {
                navOptions {
                    popUpTo(Destination.SectionDestination.route)
                    launchSingleTop = true
                }
            }
        }
    }

    private fun confirmDeleteAccount() {
        viewModelScope.launch {
            tracker.trackEvent(AnalyticsCategory.AccountDeletion, AnalyticsAction.ButtonConfirm)
            // The dialog is hidden whatever the outcome. Only a failure also raises deleteError,
            // which stays true until an OnLogout action clears it.
            deleteAccountUseCase.execute()
                .onSuccess {
                    mutableShowDeleteDialog.value = false
                }
                .onFailure {
                    mutableShowDeleteDialog.value = false
                    mutableDeleteError.value = true
                }
        }
    }

    companion object
}
