/*
 * Drives an offer detail screen. On creation it confirms a logged-in account, trying a login if
 * there is none, then loads the offer. If no account is confirmed it closes the screen instead.
 * The loaded offer is mapped to a UI model and exposed as a ContentStatus flow. User events arrive
 * through onAction and are routed to navigation, sharing or a state reset, while URL opening and
 * back navigation are left to subclasses.
 */
package app.offerdetail

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import account.Account
import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import app.labels.R
import app.logging.Logger
import app.main.MasterTab
import app.offers.mapper.OfferUiMapper
import stubs.Tracker
import app.ui.converters.collectInWithSalvageableError
import app.usecase.AccountFlowUseCase
import app.usecase.GetOfferUseCase
import app.usecase.LoginUseCase
import app.viewmodel.BaseViewModel
import bundle.codec.SavedStateDecoder
import feature.flags.FeatureFlags
import fr.valvolio.labaz.core.model.offer.Offer
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.OfferDetailsDestination
import java.net.URL
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import uimodel.ContentStatus

abstract class OfferDetailsViewModel(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    private val tracker: Tracker,
    private val topLevelNavigator: DestinationNavigator,
    val featureFlags: FeatureFlags,
    private val getOfferUseCase: GetOfferUseCase,
    private val offerDetailUiMapper: OfferUiMapper,
    private val logInUseCase: LoginUseCase,
    private val getAccountUseCase: AccountFlowUseCase,
    private val context: Context
) : BaseViewModel<OfferDetailEvent>(logger, savedStateHandle) {

    /**
     * Alert state of the screen; the OnAlertDismiss event sets it back to NONE.
     */
    enum class ContentState {
        NONE, CODE_GENERATED
    }

    private val mutableState = MutableStateFlow(ContentState.NONE)
    val state = mutableState.asStateFlow()

    /**
     * Starts as LoadingState, so the screen shows loading until fetchContent writes its first
     * result.
     */
    private val mutableOfferResult = MutableStateFlow<ContentStatus<OfferDetailUiModel>>(ContentStatus.LoadingState)
    val offerResult = mutableOfferResult.asStateFlow()

    /**
     * Lazy, so the destination is decoded only when the plain "offerId" string is absent.
     */
    private val destination by lazy {
        SavedStateDecoder(savedStateHandle).decodeValue(OfferDetailsDestination.serializer())
    }

    /**
     * A saved "offerId" of "42" gives Offer.Id("42") without decoding; with no such key the id
     * comes from the decoded destination.
     */
    private val offerId: Offer.Id = savedStateHandle.get<String>("offerId")?.let {
        Offer.Id(it)
    } ?: destination.offerId

    /**
     * Runs once per ViewModel instance: content is fetched only after a login is confirmed,
     * otherwise the screen is popped.
     */
    init {
        viewModelScope.launch {
            loginIfNeeded { isLoggedIn ->
                if (isLoggedIn) fetchContent() else popBackStack()
            }
        }
    }

    // Reports true when an account is already logged in or the login attempt succeeds.
    private suspend fun loginIfNeeded(block: (Boolean) -> Unit) {
        // If the account flow cannot be obtained, the caller is told false and no login is
        // attempted.
        val accountFlow = getAccountUseCase.execute(false).getOrElse {
            block(false)
            return
        }
        // Only the first emitted account is checked; an Account.Details value counts as logged in.
        if (accountFlow.first() is Account.Details) {
            block(true)
            return
        }
        // The Boolean from a successful login is passed on as is, and a failed call reports false.
        logInUseCase.execute(Unit)
            .onSuccess { block(it) }
            .onFailure { block(false) }
    }

    private fun navigateToAccount() {
        viewModelScope.launch {
            topLevelNavigator.navigate(Destination.ProfileDestination)
        }
    }

    private fun navigateToNotifications() {
        viewModelScope.launch {
            tracker.trackEvent(AnalyticsCategory.Navigation, AnalyticsAction.ButtonNotifications)
            topLevelNavigator.navigate(Destination.NotificationsDestination)
        }
    }

    private fun shareDeal(url: String) {
        viewModelScope.launch {
            // The URL is inserted into the share_text resource, and the resulting text is handed
            // to the navigator.
            context.resources.getString(R.string.share_text, url).apply {
                topLevelNavigator.share(this)
            }
        }
    }

    private fun resetState() {
        mutableState.value = ContentState.NONE
    }

    /**
     * Each call launches a new collection. Results are written through the mutableOfferResult
     * value reference, successes are mapped to UI models and salvageable errors map to null.
     */
    fun fetchContent(forceRefresh: Boolean = false) {
        viewModelScope.launch {
            getOfferUseCase.collectInWithSalvageableError(
                params = GetOfferUseCase.Args(id = offerId, forceRefresh = forceRefresh),
                property = mutableOfferResult::value,
                onSuccess = { offerDetailUiMapper.map(it) },
                onSalvageableError = { null },
            )
        }
    }

    private fun goToWallet() {
        viewModelScope.launch {
            topLevelNavigator.navigateWithArgs(Destination.SectionDestination, MasterTab.WALLET)
        }
    }

    /**
     * Events not matched here fall through to the base class handler.
     */
    override fun onAction(action: OfferDetailEvent) {
        when (action) {
            is OfferDetailEvent.AccountClick -> navigateToAccount()
            is OfferDetailEvent.LoginClick -> popBackStack()
            is OfferDetailEvent.NotificationsClick -> navigateToNotifications()
            is OfferDetailEvent.OnPrimaryButtonClick -> {
                // Ignored while the result holds no content, such as during loading or after an
                // error.
                mutableOfferResult.value.contentOrNull?.let {
                    navigateToUrl(it.mainButtonUrl?.link, it.mainButtonLinkPrivate)
                }
            }

            is OfferDetailEvent.OnShare -> shareDeal(action.url)
            is OfferDetailEvent.OnAlertDismiss -> resetState()
            is OfferDetailEvent.WalletClick -> goToWallet()
            is OfferDetailEvent.OnBackClick -> popBackStack()
            else -> super.onAction(action)
        }
    }

    /**
     * The URL is null when the offer has no main button URL.
     */
    abstract fun navigateToUrl(url: URL?, isPrivateLink: Boolean)
    abstract fun popBackStack()

}
