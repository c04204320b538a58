/*
 * Drives an organisation search results screen by loading a grant balance card and a paged
 * organisation search, then merging both into one screen state. The destination arguments are
 * decoded from the saved state and split into activity, postal code and name filters. These
 * filters feed an initial ten-result search. When the result limit rises, the wider range either
 * goes to the update use case or restarts the search. Concrete subclasses supply finishing, back
 * navigation and organisation navigation, while UI actions arrive through onAction.
 */
package fr.valvolio.labaz.features.feature.ralbelio.searchResult

import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import analytics.trackScreen
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.logging.OffsetList
import app.logging.tags.simpleClassName
import app.search.SearchRequest
import app.search.ui.SearchResultUiModel
import app.ui.converters.collectIn
import app.ui.mapper.OrganisationUiMapper
import app.usecase.GetGrantUseCase
import app.usecase.RepositoryUseCase
import app.usecase.SearchOrganisationsUseCase
import app.usecase.UpdateSearchOrganisationsUseCase
import app.usecase.execute
import app.viewmodel.BaseViewModel
import bundle.codec.SavedStateDecoder
import repository.PartnerFacetsRepository
import feature.flags.FeatureFlags
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.core.model.unit.EuroAmount
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.features.parseStringList
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationResultDestination
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import resources.IconRes
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import search.SearchResultUiMapper
import ralbelio.catalog.GrantBalanceCardMapper
import stubs.Tracker
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.OrganisationCardUiModel
import uimodel.ContentStatus
import uimodel.StatusUiModel

/**
 * Subclasses must implement finishSearchFeature, navigateToOrganisation and popBackStack, which
 * this class calls from onAction.
 */
abstract class SearchResultViewModel internal constructor(
    logger: Logger,
    protected val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    private val topLevelNavigator: DestinationNavigator,
    private val getGrantUseCase: GetGrantUseCase,
    private val searchForOrganisationsUseCase: SearchOrganisationsUseCase,
    private val updateSearchOrganisationsUseCase: UpdateSearchOrganisationsUseCase,
    private val grantBalanceCardUiMapper: GrantBalanceCardMapper,
    private val organisationCardUiMapper: OrganisationUiMapper,
    private val searchResultScreenMergeMapper: SearchResultUiMapper,
    private val refreshCategoryListUseCase: RepositoryUseCase<PartnerFacetsRepository>,
    private val featureFlags: FeatureFlags
) : BaseViewModel<SearchResultAction>(logger, savedStateHandle) {

    /**
     * Holds the latest search collection job; fetchSearchResults replaces it, and
     * updateSearchResults reads it to choose between updating and restarting.
     */
    private var fetchJob: Job? = null

    /**
     * Number of results wanted. It starts at 10 and grows by 10 on each showMoreResults call.
     */
    private val resultLimit = MutableStateFlow(10)

    /**
     * Protected so subclasses can read or set the grant card state; it starts as loading until
     * fetchGrant writes into it.
     */
    protected val grantBalanceState: MutableStateFlow<ContentStatus<GrantBalanceCardUiModel>> =
        MutableStateFlow(ContentStatus.LoadingState)
    private val searchResultsState: MutableStateFlow<ContentStatus<OffsetList<ContentBlockUiModel>>> =
        MutableStateFlow(ContentStatus.LoadingState)

    /**
     * StateFlows always hold a value, so this emits at once with both parts loading and again on
     * every change; it always wraps the merged model in LoadedState, leaving per-part loading or
     * error to the mapper's output.
     */
    val screenState = combine(
        grantBalanceState,
        searchResultsState
    ) { grantBalanceState, searchResultsState ->
        ContentStatus.LoadedState(
            searchResultScreenMergeMapper.map(
                grantBalanceState,
                searchResultsState,
            )
        )
    }

    //Args
    private val destination by lazy {
        // Decoded on first access, which happens while activityIds below is initialised.
        SavedStateDecoder(this.savedStateHandle)
            .decodeSerializableValue(SearchOrganisationResultDestination.serializer())
    }

    /**
     * Property initialisers run in declaration order before init, so these three lists are ready
     * when init starts the first search.
     */
    private val activityIds = destination.activityIds.parseStringList()
    private val postalCodes = destination.postalCodes.parseStringList()
    private val names = destination.names.parseStringList()

    init {
        // Load grant balance state
        fetchGrant()
        // 0 until 10 covers indices 0 to 9, matching the initial resultLimit of 10.
        fetchSearchResults(activityIds, postalCodes, names, 0 until 10)
        viewModelScope.launch {
            // The StateFlow replays its current value of 10 at once, and the > 10 check skips it
            // so the first page is not fetched twice; after one showMoreResults the value 20 asks
            // for 0 until 20.
            resultLimit.collect {
                logger.logVerbose("SEARCH, we want more results")
                if (it > 10)
                    updateSearchResults(activityIds, postalCodes, names, 0 until it)
            }
        }
    }

    /**
     * Loads the grant balance
     * @param isRefreshing if true, a new fetch is executed on grant use case
     */
    private fun fetchGrant(isRefreshing: Boolean = false) {
        viewModelScope.launch {
            // The use case's results are written straight into grantBalanceState through the
            // property reference, and failures are only logged.
            getGrantUseCase.collectIn(
                property = grantBalanceState::value,
                params = GetGrantUseCase.Args(destination.grantId, isRefreshing),
                onSuccess = grantBalanceCardUiMapper::toUiModel,
                onError = { logger.logWarnWithCause(simpleClassName(), it) },
            )
        }
    }

    private fun fetchSearchResults(
        activityIds: List<String>,
        postalCodes: List<String>,
        names: List<String>,
        pages: IntRange
    ) {
        logger.logVerbose("SEARCHRES: searching with filter $activityIds, $postalCodes, $names")
        // The old job is captured before fetchJob is overwritten, so the new coroutine can still
        // reach it.
        val previousFetchJob = fetchJob
        fetchJob = viewModelScope.launch {
            // Only the latest search keeps running
            previousFetchJob?.cancelAndJoin()
            // Each result is mapped to a card UI model while keeping expectedSize and offset; an
            // error is only tracked as a screen, not logged.
            searchForOrganisationsUseCase.collectIn(
                property = searchResultsState::value,
                params = SearchRequest(activityIds, postalCodes, names, pages),
                onSuccess = {
                    OffsetList(
                        it.map(organisationCardUiMapper::map),
                        it.expectedSize,
                        it.offset,
                    )
                },
                onError = { tracker.trackScreen("partner_offers/error") }
            )
        }
    }

    private fun updateSearchResults(
        activityIds: List<String>,
        postalCodes: List<String>,
        names: List<String>,
        pages: IntRange
    ) {
        logger.logVerbose("SEARCH, update results with $pages")
        // While the search collection is still running, the wider range goes to the update use
        // case instead of a new collection; a finished, cancelled or missing job restarts the full
        // fetch with that range.
        if (fetchJob?.isActive == true)
            viewModelScope.launch {
                logger.logVerbose("SEARCH, launch the update")
                updateSearchOrganisationsUseCase.execute(
                    SearchRequest(
                        activityIds,
                        postalCodes,
                        names,
                        pages
                    )
                )
            }
        else {
            logger.logVerbose("SEARCH, relaunch the result loading")
            fetchSearchResults(activityIds, postalCodes, names, pages)
        }
    }

    /**
     * Implemented by subclasses; both RetryAction and onRetryRequested call it.
     */
    protected abstract fun finishSearchFeature()

    /**
     * Retries loading
     */
    protected fun onRetryRequested() {
        finishSearchFeature()
    }

    /**
     * Tracks the contest terms tap and navigates to the terms screen
     */
    private fun navigateToHowTo(howToId: String) {
        viewModelScope.launch {
            tracker.trackEvent(
                AnalyticsCategory.Contest,
                AnalyticsAction.ButtonContestTerms,
            )
            // Navigate to contest page
            topLevelNavigator.navigateWithArgs(
                destination = Destination.TermsDestination,
                featureArgs = TermsScreen.Type.Contest(howToId)
            )
        }
    }

    /**
     * Refresh grant balance and categories
     */
    private fun refreshContent() {
        // fetchGrant launches its own coroutine and returns at once, so the category refresh does
        // not wait for the grant to load.
        viewModelScope.launch {
            fetchGrant(true)
            refreshCategoryListUseCase.execute()
        }
    }

    /**
     * Raises the result limit to load more results
     */
    private fun showMoreResults() {
        logger.logVerbose("SEATCH, we want to show more results")
        // For example, 10 becomes 20, and the collector in init then requests 0 until 20.
        resultLimit.value += 10
    }

    /**
     * Called when an organisation is selected
     */
    protected abstract fun navigateToOrganisation(id: PartnerProfile.Id)

    protected abstract fun popBackStack()

    /**
     * Routes each SearchResultAction to exactly one handler; BackAction is matched by equality as
     * an object, while the other cases are matched by type.
     */
    override fun onAction(action: SearchResultAction) {
        when (action) {
            is SearchResultAction.RetryAction -> finishSearchFeature()
            is SearchResultAction.OnHowTo -> navigateToHowTo(action.contentId.id)
            is SearchResultAction.OnOrganisation -> navigateToOrganisation(
                action.organisationModel.id
            )

            is SearchResultAction.CloseAction -> refreshContent()
            is SearchResultAction.DismissAction -> onRetryRequested()
            is SearchResultAction.RefreshAction -> popBackStack()
            SearchResultAction.BackAction -> showMoreResults()
        }
    }

    companion object {
        /**
         * Fixed sample state with hard-coded grant amounts, two sample organisation cards and two
         * spacers; its "4 results" label counts those four blocks.
         */
        private val DEFAULT_SCREEN_STATE = SearchResultUiModel(
            grantCardState = ContentStatus.LoadedState(
                GrantBalanceCardUiModel(
                    "aide sport culture",
                    Grant.Id("0"),
                    EuroAmount(10000),
                    EuroAmount(3500)
                )
            ),
            organisations = ContentStatus.LoadedState(
                OffsetList(
                    listOf(
                        OrganisationCardUiModel.SAMPLE,
                        OrganisationCardUiModel.SAMPLE,
                        ContentBlockUiModel.Spacer,
                        ContentBlockUiModel.Spacer,
                    )
                )
            ),
            resultLabel = "4 results",
            footerButtonLabel = "Modifier rech",
            footerButtonImage = IconRes.edit,
            paginationWaiter = StatusUiModel.LoadingStatus,
        )
    }
}
