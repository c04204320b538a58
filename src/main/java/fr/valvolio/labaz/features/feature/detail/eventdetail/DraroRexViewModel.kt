/*
 * Loads one contest's details for the id decoded from saved navigation state and publishes them as
 * a content flow, while a separate participation flow tells the screen which registration outcome
 * to show. Each fetch stores the raw Contest in contestState and hands the mapped UI model to
 * contentState, so the registration paths read both the loaded UI model and the raw contest. UI
 * events arrive through onAction, which sends them to navigation, clipboard, share, reload or
 * registration helpers. Subclasses supply the Melte Van form navigation, the back handling and the
 * reaction to fetch errors.
 */
package fr.valvolio.labaz.features.feature.detail.eventdetail

import account.Account
import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import bundle.codec.SavedStateDecoder
import app.ui.converters.collectIn
import app.ui.converters.normalizedName
import feature.flags.FeatureFlags
import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.features.feature.detail.eventdetail.DraroRexEvent.OnBack
import fr.valvolio.labaz.features.feature.detail.eventdetail.DraroRexEvent.OnClose
import fr.valvolio.labaz.features.feature.detail.eventdetail.DraroRexEvent.OnCopyCode
import fr.valvolio.labaz.features.feature.detail.eventdetail.DraroRexEvent.OnNotifications
import fr.valvolio.labaz.features.feature.detail.eventdetail.DraroRexEvent.OnMelteVanForm
import fr.valvolio.labaz.features.feature.detail.eventdetail.DraroRexEvent.OnPlay
import fr.valvolio.labaz.features.feature.detail.eventdetail.DraroRexEvent.OnRefresh
import fr.valvolio.labaz.features.feature.detail.eventdetail.DraroRexEvent.OnRegister
import fr.valvolio.labaz.features.feature.detail.eventdetail.DraroRexEvent.OnRules
import fr.valvolio.labaz.features.feature.detail.eventdetail.DraroRexEvent.OnShareCode
import fr.valvolio.labaz.features.feature.detail.eventdetail.DraroRexEvent.OnViewContest
import fr.valvolio.labaz.features.feature.detail.eventdetail.ContestDetailsUiModel.ActionButtonState
import fr.valvolio.labaz.ui.common.navigation.destination.ContestDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.WalletTabDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.logging.Logger
import app.main.AppBarVisibility
import app.main.MasterNavGraph
import mapper.ContestDetailsMapper
import drarorex.ui.ParticipationState
import stubs.Tracker
import uimodel.ContentStatus
import app.usecase.AccountFlowUseCase
import app.usecase.GetContestDetailsUseCase
import app.usecase.SubscribeToEventUseCase
import app.usecase.SubscribeToEventUseCase.SubscribeResult
import app.viewmodel.BaseViewModel

abstract class DraroRexViewModel(
    logger: Logger,
    protected val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    private val getAccountUseCase: AccountFlowUseCase,
    private val getContestDetailsUseCase: GetContestDetailsUseCase,
    private val subscribeToEventUseCase: SubscribeToEventUseCase,
    private val contestDetailsMapper: ContestDetailsMapper,
    private val topLevelNavigator: DestinationNavigator,
    private val bottomSheetHandler: AppBarVisibility,
    val featureFlags: FeatureFlags,
    private val clipboardManager: ClipboardManager,
) : BaseViewModel<DraroRexEvent>(logger, savedStateHandle) {

    /**
     * Starts at NONE; every participation outcome below replaces it, and OnPlay or
     * OnMelteVanForm put it back to NONE.
     */
    private val screenState = MutableStateFlow(ParticipationState.NONE)
    /**
     * Read-only view of the participation state for the UI; only this class writes to it.
     */
    val screenStateFlow: StateFlow<ParticipationState> = screenState.asStateFlow()

    /**
     * Begins in LoadingState; fetchContent replaces it through collectIn, and setContentAction and
     * reload rewrite parts of the current value.
     */
    private val contentState =
        MutableStateFlow<ContentStatus<ContestDetailsUiModel>>(ContentStatus.LoadingState)
    val contentStateFlow: StateFlow<ContentStatus<ContestDetailsUiModel>> =
        contentState.asStateFlow()

    /**
     * Raw contest from the latest successful fetch, set just before mapping; it stays null until
     * the first success, and both participation paths return early while it is null.
     */
    protected val contestState = MutableStateFlow<Contest?>(null)

    /**
     * Lazy, so the saved state is decoded on first access, inside the coroutine that fetchContent
     * launches, and the decoded value is then reused for every later fetch.
     */
    protected val destination: ContestDetailsDestination by lazy {
        SavedStateDecoder(savedStateHandle).decodeSerializableValue(ContestDetailsDestination.serializer())
    }

    /**
     * The first load passes forceRefresh false; every later load in this class, from reload or a
     * participation outcome, passes true.
     */
    init {
        fetchContent()
    }

    /**
     * Bound to OnBack, not OnClose; it records the profile button event and then opens the profile
     * destination.
     */
    private fun navigateToAccount() {
        viewModelScope.launch {
            tracker.trackEvent(
                category = AnalyticsCategory.Navigation,
                action = AnalyticsAction.ButtonProfile,
            )
            topLevelNavigator.navigate(Destination.ProfileDestination)
        }
    }

    private fun navigateToNotifications() {
        viewModelScope.launch {
            tracker.trackEvent(
                category = AnalyticsCategory.Navigation,
                action = AnalyticsAction.ButtonNotifications,
            )
            topLevelNavigator.navigate(Destination.NotificationsDestination)
        }
    }

    /**
     * Records the contest terms event, then opens the terms screen with a Contest type built from
     * the given rules id.
     */
    private fun navigateToRules(rulesId: String) {
        viewModelScope.launch {
            tracker.trackEvent(
                category = AnalyticsCategory.Contest,
                action = AnalyticsAction.ButtonContestTerms,
            )
            topLevelNavigator.navigateWithArgs(
                destination = Destination.TermsDestination,
                featureArgs = TermsScreen.Type.Contest(rulesId)
            )
        }
    }

    /**
     * Unlike the other navigation helpers, this records no analytics event and goes through the
     * master nav graph's navigator instead of topLevelNavigator.
     */
    private fun navigateToWallet() {
        viewModelScope.launch {
            MasterNavGraph.navigator.navigate(WalletTabDestination)
        }
    }

    private fun participate() {
        // The safe cast gives null while content is loading or failed; the null-safe check then
        // treats that as false. For example, an error state sends the tap to the generic path.
        val loadedState = contentState.value as? ContentStatus.LoadedState<ContestDetailsUiModel>
        if (loadedState?.content?.contestIsForMelteVan == true) participateToMelteVanContest()
        else participateToGenericContest()
    }

    private fun participateToGenericContest() {
        // The button switches to Loading before the contest check, so the UI reacts as soon as the
        // tap is handled.
        setContentAction(ActionButtonState.Loading)
        val contest = contestState.value ?: return
        viewModelScope.launch {
            tracker.trackEvent(
                category = AnalyticsCategory.Contest,
                action = AnalyticsAction.ButtonRegister,
                label = contest.event.normalizedName,
            )

            // A failed subscription result becomes null; that case shows ERROR, forces a refetch
            // so the content matches the server, and leaves the coroutine before the outcome
            // switch.
            val subscribeResult = subscribeToEventUseCase.execute(contest).getOrNull() ?: run {
                tracker.trackEvent(
                    category = AnalyticsCategory.Contest,
                    action = AnalyticsAction.ButtonRegisterOkError,
                )
                screenState.value = ParticipationState.ERROR
                fetchContent(forceRefresh = true)
                return@launch
            }

            // Full, Incomplete, NotYetOpen, UserNotConform and AlreadyRegistered set the button
            // back to Play. Registered and Rejected instead force a refetch, whose mapped model
            // supplies the button state.
            when (subscribeResult) {
                is SubscribeResult.Full -> {
                    screenState.value = ParticipationState.SUCCESS
                    setContentAction(ActionButtonState.Play)
                }

                is SubscribeResult.Incomplete -> {
                    screenState.value = ParticipationState.WAITING_VALIDATION
                    setContentAction(ActionButtonState.Play)
                    tracker.trackEvent(
                        category = AnalyticsCategory.Contest,
                        action = AnalyticsAction.ButtonCloseModal,
                        label = "ineligible",
                    )
                }

                is SubscribeResult.NotYetOpen -> {
                    screenState.value = ParticipationState.CONTEST_NOT_STARTED
                    tracker.trackEvent(
                        category = AnalyticsCategory.Contest,
                        action = AnalyticsAction.ButtonCloseModal,
                        label = "ineligible",
                    )
                    setContentAction(ActionButtonState.Play)
                }

                is SubscribeResult.Registered -> {
                    screenState.value = ParticipationState.SUCCESS
                    fetchContent(forceRefresh = true)
                    tracker.trackEvent(
                        category = AnalyticsCategory.Contest,
                        action = AnalyticsAction.ButtonRegisterOk,
                    )
                }

                is SubscribeResult.Rejected -> {
                    screenState.value = ParticipationState.ERROR
                    fetchContent(forceRefresh = true)
                    tracker.trackEvent(
                        category = AnalyticsCategory.Contest,
                        action = AnalyticsAction.ButtonRegisterOkError,
                    )
                }

                is SubscribeResult.UserNotConform -> {
                    screenState.value = ParticipationState.DENIED
                    tracker.trackEvent(
                        category = AnalyticsCategory.Contest,
                        action = AnalyticsAction.ButtonCloseModal,
                        label = "ineligible",
                    )
                    setContentAction(ActionButtonState.Play)
                }

                is SubscribeResult.AlreadyRegistered -> {
                    // Only this outcome leaves screenState unchanged; the bottom sheet gets a
                    // callback that forces a refetch.
                    bottomSheetHandler.show {
                        fetchContent(forceRefresh = true)
                    }
                    setContentAction(ActionButtonState.Play)
                }
            }
        }
    }

    private fun participateToMelteVanContest() {
        val contest = contestState.value ?: return
        viewModelScope.launch {
            // The account use case returns a flow; first() takes its current value. If the call
            // fails, or the flow ends with no value, the coroutine returns and no state changes.
            val account = getAccountUseCase.execute(false).getOrNull()?.first() ?: return@launch
            // Branch order matters. Owned tickets win first, so a ticket holder gets SUCCESS even
            // when unauthenticated or disabled. The start date is checked only for accounts that
            // pass the two account checks, for example an enabled Details account.
            when {
                contest.hasOwnedEventTickets() -> {
                    screenState.value = ParticipationState.SUCCESS
                    setContentAction(ActionButtonState.Play)
                }
                // An unauthenticated user gets the same bottom sheet and refetch callback as an
                // already registered user on the generic path.
                account is Account.Unauthenticated -> {
                    bottomSheetHandler.show {
                        fetchContent(forceRefresh = true)
                    }
                    setContentAction(ActionButtonState.Play)
                }
                account is Account.Details && account.enabled.not() -> {
                    screenState.value = ParticipationState.WAITING_VALIDATION
                    setContentAction(ActionButtonState.Play)
                    tracker.trackEvent(
                        category = AnalyticsCategory.Contest,
                        action = AnalyticsAction.ButtonCloseModal,
                        label = "ineligible",
                    )
                }
                // Once the contest has started, only eligible users are sent to the subclass's
                // form; ineligible users see DENIED.
                contest.hasStarted() -> {
                    when {
                        contest.userIsEligible -> {
                            navigateToMelteVanForm()
                        }
                        else -> {
                            screenState.value = ParticipationState.DENIED
                            tracker.trackEvent(
                                category = AnalyticsCategory.Contest,
                                action = AnalyticsAction.ButtonCloseModal,
                                label = "ineligible",
                            )
                            setContentAction(ActionButtonState.Play)
                        }
                    }
                }
                else -> {
                    screenState.value = ParticipationState.CONTEST_NOT_STARTED
                    tracker.trackEvent(
                        category = AnalyticsCategory.Contest,
                        action = AnalyticsAction.ButtonCloseModal,
                        label = "ineligible",
                    )
                }
            }
        }
    }

    private fun reload() {
        // Marks the current status as refreshing before the forced fetch, so the screen can show a
        // refresh indicator while the new result loads.
        contentState.value = contentState.value.copy(isRefreshing = true)
        fetchContent(forceRefresh = true)
    }

    /**
     * Rewrites only the action button field through the status's map. Other fields are kept, and
     * apply returns the flow itself.
     */
    private fun setContentAction(actionButtonState: ActionButtonState) = contentState.apply {
        value = value.map { it.copy(actionButtonState = actionButtonState) }
    }

    /**
     * Wraps the text in an ACTION_SEND plain-text intent inside a chooser with no title, and asks
     * the navigator to start it.
     */
    private fun shareCode(sharedText: String) {
        viewModelScope.launch {
            tracker.trackEvent(
                category = AnalyticsCategory.Contest,
                action = AnalyticsAction.ButtonShareReferral,
            )
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, sharedText)
            }.let {
                Intent.createChooser(it, null)
            }.also {
                topLevelNavigator.startActivity(it)
            }
        }
    }

    /**
     * Runs synchronously without a coroutine. The analytics event is recorded before the code is
     * placed on the clipboard as plain text.
     */
    private fun copyReferralCode(code: String) {
        tracker.trackEvent(
            category = AnalyticsCategory.Contest,
            action = AnalyticsAction.ButtonCopyReferral,
        )
        val clip = ClipData.newPlainText(
            /* label = */ "",
            /* text = */ code
        )
        clipboardManager.setPrimaryClip(clip)
    }

    /**
     * Called when the user leaves an outcome dialog through OnPlay or OnMelteVanForm, so the
     * dialog closes.
     */
    private fun resetScreenState() {
        screenState.value = ParticipationState.NONE
    }

    /**
     * Each call launches its own collection. collectIn writes into contentState through the
     * property reference. On success it stores the raw contest first and then returns the mapped
     * model, and errors go to the subclass hook.
     */
    private fun fetchContent(forceRefresh: Boolean = false) {
        viewModelScope.launch {
            getContestDetailsUseCase.collectIn(
                contentState::value,
                params = GetContestDetailsUseCase.Params(
                    contestId = destination.contestId,
                    forceRefresh = forceRefresh
                ),
                onSuccess = {
                    contestState.value = it.contest
                    contestDetailsMapper.map(it)
                },
                onError = ::onContentFetchingError
            )
        }
    }

    /**
     * Called only when a started Melte Van contest finds the user eligible.
     */
    protected abstract fun navigateToMelteVanForm()

    /**
     * Reached through OnClose.
     */
    abstract fun onBack()

    /**
     * Receives each error from a content fetch, whether from init, reload or a participation
     * outcome.
     */
    protected abstract fun onContentFetchingError(throwable: Throwable)

    /**
     * OnRefresh and OnRetry both run reload. OnPlay and OnMelteVanForm both reset the
     * participation state. OnBack opens the profile, while OnClose calls the subclass's onBack.
     */
    override fun onAction(action: DraroRexEvent) = when (action) {
        is OnBack -> navigateToAccount()
        is OnClose -> onBack()
        is OnCopyCode -> copyReferralCode(action.code)
        is OnMelteVanForm -> resetScreenState()
        is OnPlay -> resetScreenState()
        is OnRefresh -> reload()
        is OnRegister -> participate()
        is OnNotifications -> navigateToNotifications()
        is OnRules -> navigateToRules(action.rulesId.value)
        is OnShareCode -> shareCode(action.sharedText)
        is OnViewContest -> navigateToWallet()
        is DraroRexEvent.OnRetry -> reload()
    }
}
