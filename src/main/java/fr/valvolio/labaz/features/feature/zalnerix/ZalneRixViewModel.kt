/*
 * Drives a paged offer list screen. On creation it loads the first page of offers into a state
 * flow that the UI observes. Each time the user asks for more, the requested range grows by one
 * page. A collector turns each increase either into a call to the update use case, if the fetch
 * coroutine is still active, or into a fresh fetch. Fetch errors can be mapped onto the loaded
 * content as a retryable error marker, and user events are routed to paging or navigation.
 */
package fr.valvolio.labaz.features.feature.zalnerix

import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import analytics.trackScreen
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.ui.converters.collectInWithSalvageableError
import feature.flags.FeatureFlags
import app.logging.Logger
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import uimodel.ContentStatus as ContentState
import uimodel.StatusUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.offerstream.PagedOfferMapper
import app.zalnerix.ZalneRixUiModel
import fr.valvolio.labaz.core.model.offer.Offer
import repository.OffersRepository
import resources.IconRes
import res.LabelRes
import stubs.Tracker
import app.usecase.OffersUseCase
import app.usecase.UpdateOffersUseCase
import app.viewmodel.BaseViewModel

/**
 * Subclasses must supply the offer-detail and back navigation, since the screen's own navigation
 * only covers the profile and notifications destinations.
 */
abstract class ZalneRixViewModel(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    private val getOffersUseCase: OffersUseCase,
    private val updateOffersUseCase: UpdateOffersUseCase,
    private val zalneRixMapper: PagedOfferMapper,
    private val tracker: Tracker,
    private val context: Context,
    val featureFlags: FeatureFlags,
    private val topLevelNavigator: DestinationNavigator,
) : BaseViewModel<ZalneRixEvent>(logger, savedStateHandle) {
    /**
     * Holds the most recent fetch coroutine, and updateOffers checks whether it is still active.
     * Each fetchContents call overwrites it.
     */
    private var fetchJob: Job? = null

    /**
     * Counts offers the user wants visible; it starts at one page and grows by PAGE_SIZE per
     * click, so after two clicks it is 6 and the requested range is 0 until 6.
     */
    private val visibleOffersCount = MutableStateFlow(PAGE_SIZE)

    private val contentState = MutableStateFlow<ContentState<ZalneRixUiModel>>(ContentState.LoadingState)
    val contentFlow = contentState.asStateFlow()

    init {
        // The first page is fetched directly because the collector below ignores the initial
        // count.
        fetchContents(0 until PAGE_SIZE)

        viewModelScope.launch {
            visibleOffersCount.collect {
                logger.logVerbose("OFFERSTREAL, we want more tickets")
                // The state flow replays its starting value of PAGE_SIZE on collection; this check
                // skips it so the first page is not requested twice.
                if (it > PAGE_SIZE) {
                    updateOffers(0 until it)
                }
            }
        }
    }

    private fun showMoreOffers() {
        logger.logVerbose("OFFERSTREAM, we want to show more offers")
        visibleOffersCount.value = visibleOffersCount.value + PAGE_SIZE
    }

    private fun updateOffers(pages: IntRange) {
        logger.logVerbose("OFFERSTREAM, update offers with $pages")
        // While the fetch is still collecting, the wider range goes to the update use case in its
        // own coroutine. Otherwise a new fetch starts that maps errors onto existing content.
        if (fetchJob?.isActive == true) {
            viewModelScope.launch {
                logger.logVerbose("OFFERSTREAM, launch the update")
                updateOffersUseCase.execute(UpdateOffersUseCase.Params(pages))
            }
        } else {
            logger.logVerbose("OFFERSTREAM, relaunch the offers loading")
            fetchContents(pages, replaceOnError = true)
        }
    }

    /**
     * Keeps the loaded offers unchanged and only swaps the pagination waiter for a retryable error
     * built from string and icon resources.
     */
    private fun withTicketExpiredError(zalneRixUiModel: ZalneRixUiModel) =
        zalneRixUiModel.copy(
            paginationWaiter = StatusUiModel.ErrorStatus(
                text = context.getString(LabelRes.expiredTicketError),
                icon = IconRes.error,
                canRetry = true
            )
    )

    private fun fetchContents(pages: IntRange, replaceOnError: Boolean = false) {
        fetchJob = viewModelScope.launch {
            logger.logVerbose("OFFERSTREAM, fetching offers from $pages")
            getOffersUseCase.collectInWithSalvageableError(
                property = contentState::value,
                params = OffersUseCase.Params(pages),
                onSuccess = { zalneRixMapper.map(it) },
                onSalvageableError = { error ->
                    tracker.trackScreen("partner_offers/error")
                    logger.logVerbose("OFFERSTREAM, error encountered in getting offers $error")
                    val state = contentState.value
                    return@collectInWithSalvageableError when {
                        // if we encounter an error telling us the token has expired we only replace if
                        // we already have content
                        error is OffersRepository.ReloadException &&
                                state is ContentState.LoadedState ->
                            withTicketExpiredError(state.content)

                        // if we encounter a different error, we replace only if need be
                        replaceOnError ->
                            withTicketExpiredError((state as ContentState.LoadedState).content)

                        // if we encounter an error and we want to salvage the situation
                        // we do nothing
                        else ->
                            null
                    }
                }
            )
        }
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

    protected abstract fun navigateToOfferDetails(offerId: Offer.Id)
    protected abstract fun popBackStack()

    /**
     * Back, offer, show-more, account and notification events are handled here; anything else
     * falls through to the base view model.
     */
    override fun onAction(action: ZalneRixEvent) {
        when (action) {
            ZalneRixEvent.OnBackClick -> popBackStack()
            is ZalneRixEvent.OnOfferClick ->
                navigateToOfferDetails(action.offerId)
            ZalneRixEvent.OnShowMoreClick -> showMoreOffers()
            ZalneRixEvent.OnAccountClick -> navigateToAccount()
            ZalneRixEvent.OnNotificationsClick -> navigateToNotifications()
            else -> super.onAction(action)
        }
    }

    companion object {
        // number of offers requested per page
        private const val PAGE_SIZE = 2
    }
}
