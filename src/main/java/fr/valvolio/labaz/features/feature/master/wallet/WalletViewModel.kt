/*
 * Drives the wallet screen. On creation it loads the first ten pages of tickets and joins them
 * with the account and a phone number the user can edit. The mapped result is published as
 * loading, loaded or error content through a state flow. Screen actions enter through onAction and
 * go to handlers for tracking, navigation, contact preferences, refresh, login and paging, most of
 * which launch in the view model scope. Paging raises a ticket limit held in a flow, and an inner
 * collector turns each new limit into a request for the wider page range.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import account.Account
import app.account.PhoneNumber
import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import analytics.trackScreen
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.logErrorWithCause
import dagger.hilt.android.lifecycle.HiltViewModel
import app.viewmodel.BaseViewModel
import app.ui.converters.logDisplayedError
import failure.AppError
import feature.flags.FeatureFlags
import fr.valvolio.labaz.core.model.wallet.EventTicket
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.features.feature.master.wallet.WalletAction.OnCancel
import fr.valvolio.labaz.features.feature.master.wallet.WalletAction.OnChangePhone
import fr.valvolio.labaz.features.feature.master.wallet.WalletAction.OnConfirm
import fr.valvolio.labaz.features.feature.master.wallet.WalletAction.OnDismiss
import fr.valvolio.labaz.features.feature.master.wallet.WalletAction.OnEventTicket
import fr.valvolio.labaz.features.feature.master.wallet.WalletAction.OnDalriDor
import fr.valvolio.labaz.features.feature.master.wallet.WalletAction.OnIgnorePhone
import fr.valvolio.labaz.features.feature.master.wallet.WalletAction.OnRefresh
import fr.valvolio.labaz.features.feature.master.wallet.WalletAction.OnRetry
import fr.valvolio.labaz.features.feature.master.wallet.WalletAction.OnTabChange
import fr.valvolio.labaz.features.feature.master.wallet.WalletAction.OnValidatePhone
import fr.valvolio.labaz.features.feature.master.wallet.WalletUiModel.Connected
import fr.valvolio.labaz.ui.common.navigation.destination.EventTicketDetailDestination
import fr.valvolio.labaz.ui.common.navigation.destination.DalriDorDetailDestination
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.logging.Logger
import app.mapper3.WalletErrorMapper
import app.mapper3.WalletUiMapper
import app.navigation.ComposableDestinations as Navigation
import ui.contentblock.EventTicketUiModel
import stubs.Tracker
import uimodel.ContentStatus
import uimodel.StatusUiModel as LoaderStatus
import app.usecase.AccountFlowUseCase
import app.usecase.EventTicketCheckUseCase
import app.usecase.EventTicketVerifyUseCase
import app.usecase.LoginUseCase
import app.usecase.RefreshWalletUseCase
import app.usecase.RefreshWalletUseCase2
import app.usecase.SaveWalletPagesUseCase
import app.usecase.execute
import model.TicketState
import wallet.WalletTab

@HiltViewModel
class WalletViewModel @Inject internal constructor(
    logger: Logger,
    private val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    private val topLevelNavigator: DestinationNavigator,
    val featureFlags: FeatureFlags,
    private val getWalletUseCase: RefreshWalletUseCase2,
    private val updateExpiredWalletTicketsUseCase: SaveWalletPagesUseCase,
    private val refreshWalletUseCase: RefreshWalletUseCase,
    private val getAccountUseCase: AccountFlowUseCase,
    private val walletMapper: WalletUiMapper,
    private val walletMapperUpdater: WalletErrorMapper,
    private val logInUseCase: LoginUseCase,
    private val saveContactPreferencesAsPhoneUseCase: EventTicketVerifyUseCase,
    private val saveContactPreferencesAsEmailUseCase: EventTicketCheckUseCase
) : BaseViewModel<WalletAction>(logger, savedStateHandle) {
    /**
     * Latest wallet load, which updateExpiredTickets checks to see whether that load is still
     * collecting; each getWallet call overwrites it without cancelling the earlier job.
     */
    private var walletJob: Job? = null
    /**
     * Stays in the loading state until the first combined account, phone and wallet value has been
     * mapped.
     */
    private val _state = MutableStateFlow<ContentStatus<WalletUiModel>>(ContentStatus.LoadingState)
    /**
     * Number of tickets requested so far; it starts at 10 to match the initial load of pages 0
     * until 10 and grows in steps of 10.
     */
    private val ticketLimit = MutableStateFlow(10)
    val state: StateFlow<ContentStatus<WalletUiModel>> = _state.asStateFlow()
    /**
     * Null until the account supplies a number or the user types one; once it is set, account
     * emissions no longer overwrite it.
     */
    private val phoneNumber = MutableStateFlow<CharSequence?>(null)

    init {
        tracker.trackScreen("wallet")
        getWallet(0 until 10)
        viewModelScope.launch {
            // A StateFlow never completes, so this collection runs until the view model scope is
            // cancelled.
            ticketLimit.collect(TicketLimitCollector(logger, this@WalletViewModel))
        }
    }

    /**
     * Suspends for as long as the flows keep emitting; each new account, typed phone or wallet
     * value produces a fresh LoadedState.
     */
    private suspend fun mergePhoneNumberAndWallet(
        accountFlow: Flow<Account?>,
        walletFlow: Flow<TicketState>
    ) {
        accountFlow
            .onEach { account ->
                if (account is Account.Details && phoneNumber.value == null) {
                    phoneNumber.value = account.phoneNumber?.value
                }
            }
            .combine(phoneNumber) { account, phone ->
                // The number typed by the user takes precedence over the account's one
                phone?.let { PhoneNumber(it.toString()) } ?: (account as? Account.Details)?.phoneNumber
            }
            .combine(walletFlow) { phone, wallet ->
                walletMapper.map(wallet, phone?.value)
            }
            .collect { uiModel ->
                logger.logDebug("WALLET, collect view $uiModel")
                // Overwrites whatever was there, including an error or an overlay set elsewhere,
                // with the freshly mapped model.
                _state.value = ContentStatus.LoadedState(uiModel)
            }
    }

    /**
     * clearCache only changes how an unexpected error is shown: false replaces the screen with an
     * error, true keeps the content and applies an Unknown failure to it.
     */
    private fun getWallet(pages: IntRange, clearCache: Boolean = false) {
        walletJob = viewModelScope.launch {
            try {
                // getOrThrow turns a failed result into an exception for the catch blocks below;
                // the wallet is requested before the account.
                val execute = getWalletUseCase.execute(RefreshWalletUseCase2.Params(pages, true)).getOrThrow()
                val execute2 = getAccountUseCase.execute(false).getOrThrow()
                mergePhoneNumberAndWallet(
                    accountFlow = execute2,
                    walletFlow = execute
                )
            } catch (e: CancellationException) {
                // Rethrown after logging so the coroutine still stops through normal cancellation
                // instead of being treated as a load error.
                logger.logWarnWithCause("WALLET", e)
                throw e
            } catch (failure: AppError.Failure) {
                logger.logErrorWithCause(failure)
                // Known failures are merged into the current content instead of replacing it with
                // an error screen.
                applyFailure(failure)
            } catch (e: Throwable) {
                logger.logErrorWithCause(e)
                if (!clearCache) {
                    showError(e)
                } else {
                    applyFailure(AppError.Failure.Unknown)
                }
            }
        }
    }

    private fun login() {
        viewModelScope.launch {
            tracker.trackEvent(AnalyticsCategory.Wallet, AnalyticsAction.ButtonLogIn)
            // Only failure is handled here; the error message is logged only when it is non-null,
            // and an error event is tracked.
            logInUseCase.execute()
                .onFailure { err ->
                    err.message?.let { logger.logInfo("WALLET", it) }
                    tracker.trackEvent(
                        category = AnalyticsCategory.Wallet,
                        action = AnalyticsAction.ButtonLogInError
                    )
                }
        }
    }

    private fun navigateToAccount() {
        viewModelScope.launch {
            tracker.trackEvent(
                category = AnalyticsCategory.Navigation,
                action = AnalyticsAction.ButtonProfile
            )
            topLevelNavigator.navigate(Destination.ProfileDestination)
        }
    }

    private fun navigateToNotifications() {
        viewModelScope.launch {
            tracker.trackEvent(
                category = AnalyticsCategory.Navigation,
                action = AnalyticsAction.ButtonNotifications
            )
            topLevelNavigator.navigate(Destination.NotificationsDestination)
        }
    }

    private fun refresh() {
        viewModelScope.launch {
            // The refreshing flag is set before the use case runs; this method never resets it,
            // and a failure is only logged.
            _state.value = _state.value
                .copy(isRefreshing = true)
            refreshWalletUseCase.execute()
                .onFailure { logger.logErrorWithCause(it) }
        }
    }

    private fun navigateToEventTicketDetail(action: OnEventTicket) {
        viewModelScope.launch {
            tracker.trackEvent(
                category = AnalyticsCategory.Wallet,
                action = AnalyticsAction.CardContest
            )
            // Uses the navigator from ComposableDestinations, while profile and notifications go
            // through topLevelNavigator.
            Navigation.navigator.navigate(
                EventTicketDetailDestination(action.eventTicketDrawId, action.contestRulesId)
            )
        }
    }

    private fun navigateToDalriDorDetail(action: OnDalriDor) {
        viewModelScope.launch {
            val destination = DalriDorDetailDestination(action.id)
            Navigation.navigator.navigate(destination)
        }
    }

    private fun ignorePhone(action: OnIgnorePhone) {
        viewModelScope.launch {
            // The ticket's prompt is cleared only when the use case succeeds with true; a false
            // result leaves the state unchanged.
            saveContactPreferencesAsEmailUseCase.execute(EventTicketCheckUseCase.Params(action.id))
                .onSuccess { if (it) updatePhoneFromState(phone = action.id) }
                .onFailure { logger.logErrorWithCause(it) }
        }
    }

    private fun validatePhone(action: OnValidatePhone) {
        // When no phone number is known yet, the action does nothing.
        phoneNumber.value
            ?.let {
                viewModelScope.launch {
                    saveContactPreferencesAsPhoneUseCase.execute(
                        EventTicketVerifyUseCase.Params(action.id, PhoneNumber(it.toString()))
                    ).onSuccess { saved -> if (saved) updatePhoneFromState(action.id) }
                        .onFailure { err -> logger.logErrorWithCause(err) }
                }
            }
    }

    /**
     * The phone parameter carries the EventTicket.Id of the ticket whose phone prompt is turned
     * off in the active list.
     */
    private fun updatePhoneFromState(phone: EventTicket.Id) {
        _state.value = _state.value
            .map { contentStatus ->
                if (contentStatus is Connected) {
                    val eventTickets = contentStatus.active.eventTickets
                    val flag = false
                    contentStatus.copy(
                        active = contentStatus.active.copy(eventTickets = eventTickets?.let {
                            filterTickets(
                                list = it,
                                id = phone,
                                showPhonePrompt = flag
                            )
                        })
                    )
                } else {
                    contentStatus
                }
            }
    }

    private fun filterTickets(
        list: List<EventTicketUiModel>,
        id: EventTicket.Id,
        showPhonePrompt: Boolean
    ): List<EventTicketUiModel> {
        // Builds a new list in the same order, e.g. ids [A, B, C] with id B give [A, B with the
        // prompt false, C]; every ticket sharing the id is updated.
        val objList: MutableList<EventTicketUiModel> = ArrayList<EventTicketUiModel>(list.size)
        list.forEach { obj: EventTicketUiModel ->
            objList.add(
                if (obj.id == id) obj.copy(showPhonePrompt = showPhonePrompt) else obj
            )
        }
        return objList
    }

    private fun setPhoneNumber(action: OnChangePhone) {
        // Writing this flow re-runs the combine chain, so the mapped model shows the typed number
        // at once.
        phoneNumber.value = action.newPhone
    }

    private fun updateExpiredTickets(pages: IntRange) {
        logger.logDebug("WALLET, update expired with $pages")
        // The pagination overlay is shown before either branch runs; pages is always 0 until the
        // new limit.
        setOverlay(OverlayAction.LOADING)
        // While the wallet job is still collecting, only the save use case is called and its
        // result is ignored; otherwise the load restarts with clearCache true so a failure keeps
        // the current content.
        if (walletJob?.isActive == true) {
            viewModelScope.launch {
                logger.logDebug("WALLET, launch the update")
                updateExpiredWalletTicketsUseCase.execute(SaveWalletPagesUseCase.Params(pages))
            }
        } else {
            logger.logDebug("WALLET, relaunch the wallet loading")
            // For example, a limit of 20 with no active job calls getWallet(0 until 20, clearCache
            // = true).
            getWallet(
                pages = pages,
                clearCache = true
            )
        }
    }

    private fun showError(th: Throwable) {
        logDisplayedError(logger, th)
        tracker.trackScreen("wallet/error")
        // Replaces the whole content with the error, dropping any wallet already loaded.
        _state.value = ContentStatus.ErrorState(th)
    }

    private fun showMoreTickets() {
        logger.logDebug("WALLET, we want to show more tickets")
        // Each retry raises the limit by 10, e.g. from 10 to 20, which the collector turns into a
        // request for pages 0 until 20.
        ticketLimit.value += 10
    }

    private fun applyFailure(failure: AppError.Failure) {
        // Lock on the view model so two failures applied together cannot both read the same old
        // state; other writers to _state do not take this lock.
        synchronized(this) {
            _state.value = state.value.map { walletUiModel ->
                walletMapperUpdater.applyError(walletUiModel, failure)
            }
        }
    }

    private fun setOverlay(action: OverlayAction) {
        _state.value = state.value
            .map { emitOverlayAction(contentStatus = it, overlayAction = action) }
    }

    private fun emitOverlayAction(
        contentStatus: WalletUiModel,
        overlayAction: OverlayAction
    ): WalletUiModel {
        // Only Connected models carry the expired list's pagination waiter; any other model is
        // returned as it is.
        return if (contentStatus is Connected) {
            val expired = contentStatus.expired
            val overlay = when (overlayAction) {
                OverlayAction.LOADING -> LoaderStatus.LoadingStatus
                OverlayAction.HIDE -> LoaderStatus.EmptyStatus
            }
            contentStatus.copy(
                expired = expired.copy(paginationWaiter = overlay)
            )
        } else {
            contentStatus
        }
    }

    private fun trackTab(index: Int) {
        // Indices are compared with WalletTab ordinals, so they follow the enum order; any other
        // index sends the event with a null label.
        val id = when (index) {
            WalletTab.ACTIVE.ordinal -> {
                "available_tickets"
            }

            WalletTab.EXPIRED.ordinal -> {
                "expired_tickets"
            }

            else -> {
                null
            }
        }
        tracker.trackEvent(
            category = AnalyticsCategory.Wallet,
            action = AnalyticsAction.Tab,
            label = id
        )
    }

    override fun onAction(action: WalletAction) {
        // Each action type goes to exactly one handler, e.g. OnRetry raises the ticket limit,
        // OnConfirm refreshes and OnRefresh starts login.
        when (action) {
            is OnTabChange -> {
                trackTab(index = action.tab)
            }

            is OnChangePhone -> {
                setPhoneNumber(action = action)
            }

            is OnIgnorePhone -> {
                ignorePhone(action = action)
            }

            is OnValidatePhone -> {
                validatePhone(action = action)
            }

            is OnRefresh -> {
                login()
            }

            is OnCancel -> {
                navigateToAccount()
            }

            is OnDismiss -> {
                navigateToNotifications()
            }

            is OnConfirm -> {
                refresh()
            }

            is OnEventTicket -> {
                navigateToEventTicketDetail(action = action)
            }

            is OnDalriDor -> {
                navigateToDalriDorDetail(action = action)
            }

            is OnRetry -> {
                showMoreTickets()
            }
        }
    }

    companion object

    /**
     * Holds a reference to the view model so the ticketLimit collection started in init can call
     * updateExpiredTickets.
     */
    private class TicketLimitCollector(
        private val logger: Logger,
        private val model: WalletViewModel,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            onTicketLimit(value)
        }

        suspend fun onTicketLimit(limit: Int) {
            // Logged for every emitted limit, including the starting one that the guard below
            // skips.
            logger.logDebug("WALLET, we want more tickets")
            // The StateFlow replays its current value on collection, so the starting 10 arrives
            // here too; the guard skips it because the init load already requested 0 until 10.
            if (limit > 10) {
                model.updateExpiredTickets(0 until limit)
            }
        }
    }

    /**
     * Chooses whether the expired list's pagination waiter shows loading or is empty.
     */
    private enum class OverlayAction {
        LOADING,
        HIDE
    }
}
