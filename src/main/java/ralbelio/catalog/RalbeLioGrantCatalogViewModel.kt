/*
 * Drives a grant catalogue screen: it loads a grant balance card and a two-level tree of activity
 * categories and sub-categories, then loads pages of organisation cards for whichever category and
 * sub-category are shown. Each load publishes into a private state flow, and screenState combines
 * those flows into one ContentStatus of RalbeLioGrantCatalogUiModel. While that flow is collected,
 * each emission with a resolved selection calls fetchOrganisations, whose collection job fills
 * pagedOrganisations, and that list is written back into the shown sub-category slot. onAction
 * changes the selection, page count or loading flag, or navigates; subclasses supply the
 * navigation to an organisation, to search and back.
 */
package ralbelio.catalog

import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import stubs.Tracker
import analytics.trackEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.logging.OffsetList
import app.logging.tags.simpleClassName
import app.model.Category
import app.model.SubCategory
import app.ui.converters.collectIn
import app.ui.converters.collectInWithoutParams
import app.ui.converters.icon
import app.ui.mapper.OrganisationUiMapper
import app.usecase.GetGrantUseCase
import app.usecase.GetOrganisationsUseCase
import app.usecase.PartnerFacetsUseCase
import app.usecase.RefreshRalbeLioCatalogUseCase
import app.usecase.SaveSubCategoryPagesUseCase
import app.usecase.execute
import app.viewmodel.BaseViewModel
import bundle.codec.SavedStateDecoder
import feature.flags.FeatureFlags
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.core.model.unit.EuroAmount
import fr.valvolio.labaz.features.Destination.NotificationsDestination
import fr.valvolio.labaz.features.Destination.ProfileDestination
import fr.valvolio.labaz.features.Destination.TermsDestination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationCatalogDestination
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.OrganisationCardUiModel
import resources.IconRes
import uimodel.ContentStatus
import uimodel.FilterTabUiModel

/**
 * Subclasses must implement navigateToOrganisation, navigateToSearch and popBackStack, which
 * onAction reaches through the OnOrganisation, OnClearFilters and OnAllFilters actions.
 */
abstract class RalbeLioGrantCatalogViewModel(
    logger: Logger,
    private val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    private val topLevelNavigator: DestinationNavigator,
    private val getGrantUseCase: GetGrantUseCase,
    private val getActivityCategoriesUseCase: PartnerFacetsUseCase,
    private val getOrganisationsUseCase: GetOrganisationsUseCase,
    private val grantBalanceCardUiMapper: GrantBalanceCardMapper,
    private val organisationCardUiMapper: OrganisationUiMapper,
    private val refreshRalbeLioCatalogUseCase: RefreshRalbeLioCatalogUseCase,
    private val updateOrganisationListUseCase: SaveSubCategoryPagesUseCase,
    private val featureFlags: FeatureFlags
) : BaseViewModel<CatalogTab>(logger, savedStateHandle) {
    /**
     * Holds only the getOrganisationsUseCase collection; fetchOrganisations checks whether it is
     * still active to choose between starting a collection and saving pages.
     */
    private var organisationsJob: Job? = null
    private val grantBalanceCardState =
        MutableStateFlow<ContentStatus<GrantBalanceCardUiModel>>(ContentStatus.LoadingState)
    /**
     * Outer keys are categories and inner keys are sub-category tabs, each with its own loading
     * status; fetchCategories fills every inner value with LoadingState.
     */
    private val organisationsByCategory =
        MutableStateFlow<ContentStatus<Map<ActivityCategory, Map<FilterTabUiModel, ContentStatus<OffsetList<ContentBlockUiModel>>>>>>(
            ContentStatus.LoadingState
        )
    /**
     * Null means no explicit choice, so screenState shows the first category instead.
     */
    private val selectedCategory = MutableStateFlow<ActivityCategory?>(null)
    /**
     * Null means screenState falls back to the first sub-category of the shown category.
     */
    private val selectedActivity = MutableStateFlow<FilterTabUiModel?>(null)
    private val loading = MutableStateFlow(false)
    /**
     * Number of pages requested so far, used as the exclusive end of the page range: starting at 2
     * requests pages 0 and 1.
     */
    private val page = MutableStateFlow(2)
    /**
     * One list shared by all sub-categories; screenState puts it into whichever sub-category is
     * currently shown.
     */
    private val pagedOrganisations =
        MutableStateFlow<ContentStatus<OffsetList<ContentBlockUiModel>>>(ContentStatus.LoadingState)
    /**
     * Decoded on first use, which is the first fetchGrant coroutine or an OnClearFilters action,
     * and reused afterwards.
     */
    private val organisationCatalogDestination by lazy {
        SavedStateDecoder(
            savedStateHandle
        ).decodeValue(OrganisationCatalogDestination.serializer())
    }

    /**
     * Built from cold flows, so organisation fetching runs only while getScreenState() is being
     * collected, and separately for each collector.
     */
    private val screenState: Flow<ContentStatus<RalbeLioGrantCatalogUiModel>> = combine(
        combine(
            combine(
                combine(
                    grantBalanceCardState,
                    organisationsByCategory,
                    ::Pair,
                ),
                combine(selectedCategory, selectedActivity, ::Pair),
            ) { (grantBalance, organisationGroups), (category, activity) ->
                // Falls back to the first category and its first sub-category while nothing is selected
                val shownCategory = category
                    ?: (organisationGroups as? ContentStatus.LoadedState)?.content?.keys?.firstOrNull()
                // Reads organisationsByCategory.value directly rather than the combined
                // organisationGroups. Example: with nothing selected and groups {sport: {Ballon,
                // Combat}}, the screen shows sport and Ballon.
                val shownActivity = activity
                    ?: (organisationsByCategory.value as? ContentStatus.LoadedState)?.content?.get(shownCategory)?.keys?.firstOrNull()
                // hasGetAllOrganisations starts as true here and is recomputed from the paged list
                // further down the chain.
                ContentStatus.LoadedState(
                    RalbeLioGrantCatalogUiModel(
                        grantCardState = grantBalance,
                        organisationGroups = organisationGroups,
                        selectedCategory = shownCategory,
                        selectedSubCategory = shownActivity,
                        hasGetAllOrganisations = true
                    )
                )
            },
            loading
        ) { content, isLoading ->
            content.copyLoaded(content = content.content, isRefreshing = isLoading)
        },
        page,
        ::Pair
    ).onEach { (hasLoadMore, pageNumber) ->
        (hasLoadMore as? ContentStatus.LoadedState)?.content?.let { content ->
            val selectedCategory = content.selectedCategory
            val selectedSubCategory = content.selectedSubCategory

            // Runs on every upstream emission, including grant and loading changes, not only
            // selection changes. With page at 4, the range passed is 0 until 4, which is pages 0
            // to 3.
            if (selectedCategory != null && selectedSubCategory != null) {
                fetchOrganisations(
                    category = selectedCategory,
                    subCategory = selectedSubCategory,
                    pages = 0 until pageNumber
                )
            }
        }
    }.combine(pagedOrganisations) { (content, _), pagedContent ->
        (content as ContentStatus.LoadedState).map { screenData ->
            val category = screenData.selectedCategory
            val subCategory = screenData.selectedSubCategory

            // Returns immediately the same `ScreenData` if one of the required values is not available
            if (category == null || subCategory == null) return@map screenData

            // Mutable map of organisation's collection for the selected category & sub-category
            val mutatedGroups = screenData.organisationGroups.map { groups ->
                groups.toMutableMap().apply {
                    // Only a category already present in the loaded groups is updated; otherwise
                    // the copied map keeps its original entries.
                    groups[category]?.let { organisationsBySubCategory ->
                        organisationsBySubCategory
                            .toMutableMap()
                            .apply { put(subCategory, pagedContent) }
                            .let { updated ->
                                put(category, updated)
                            }
                    }
                }
            }

            // True unless the paged list is loaded and reports isFilled as false, so a Loading
            // paged list also yields true.
            screenData.copy(
                organisationGroups = mutatedGroups,
                hasGetAllOrganisations = (pagedContent as? ContentStatus.LoadedState)?.content?.isFilled != false
            )
        }
    }

    init {
        // Grant and categories load in parallel coroutines; organisation loading waits until
        // screenState resolves a category and sub-category.
        fetchGrant()
        // No need to call to fetchOrganisations().
        // Category & sub-category list is required to request organisation list per category-tabs.
        // We observe variables (selected category & sub category) and fetch organisations when the values are changing.
        fetchCategories()
    }

    override fun onAction(action: CatalogTab) {
        // Each action maps to exactly one handler; for example OnSearch runs refreshContent and
        // OnBackToList calls incrementPage.
        when (action) {
            is CatalogTab.OnAllCategories -> navigateToAccount()
            is CatalogTab.OnAllFilters -> popBackStack()
            is CatalogTab.OnCategoryTab -> selectCategory(action.category)
            is CatalogTab.OnFilterTab -> selectActivity(action.filterModel)
            is CatalogTab.OnHowTo -> navigateToHowTo(action.contentId.id)
            is CatalogTab.OnRefresh -> navigateToNotifications()
            is CatalogTab.OnOrganisation -> navigateToOrganisation(action.organisationModel.id)
            is CatalogTab.OnSearch -> refreshContent()
            is CatalogTab.OnClearFilters -> navigateToSearch(organisationCatalogDestination.grantId)
            is CatalogTab.OnBackToList -> incrementPage()
        }
    }

    fun getFeatureFlags(): FeatureFlags = featureFlags

    /**
     * Returns the loaded grant
     * Returns Loading state if the grant was not loaded
     * @see uimodel.ContentStatus
     */
    protected val grantBalanceState get() = grantBalanceCardState

    /**
     * Returns the viewModel state
     * @see uimodel.ContentStatus
     */
    fun getScreenState() = screenState

    protected fun getTracker() = tracker

    protected abstract fun navigateToOrganisation(id: PartnerProfile.Id)

    protected abstract fun navigateToSearch(id: Grant.Id)

    protected abstract fun popBackStack()

    private fun fetchCategories() {
        viewModelScope.launch {
            // Receives the flow's value property as its target, so results go to
            // organisationsByCategory. buildMap keeps insertion order, and that order decides
            // which category and sub-category are used as the default selection.
            getActivityCategoriesUseCase.collectInWithoutParams(
                property = organisationsByCategory::value,
                onSuccess = { response ->
                    buildMap {
                        response.forEach { (category, subCategories) ->
                            put(
                                key = ActivityCategory(
                                    id = category.id,
                                    name = category.name
                                ),
                                value = buildMap {
                                    // Every sub-category starts as LoadingState until its
                                    // organisations are merged in from pagedOrganisations.
                                    subCategories.forEach { subCategory ->
                                        put(
                                            FilterTabUiModel(
                                                id = subCategory.id,
                                                name = subCategory.name,
                                                icon = subCategory.icon
                                            ),
                                            ContentStatus.LoadingState
                                        )
                                    }
                                }
                            )
                        }
                    }
                },
                onError = { logger.logWarnWithCause(simpleClassName(), it) }
            )
        }
    }

    private fun fetchGrant(
        forceRefresh: Boolean = false
    ) {
        viewModelScope.launch {
            // grantBalanceState returns the same flow as grantBalanceCardState, so the mapped card
            // reaches the screen through it. forceRefresh is false for the only call in init.
            getGrantUseCase.collectIn(
                property = grantBalanceState::value,
                params = GetGrantUseCase.Args(
                    id = organisationCatalogDestination.grantId,
                    forceRefresh = forceRefresh
                ),
                onSuccess = grantBalanceCardUiMapper::toUiModel,
                onError = { logger.logWarnWithCause(simpleClassName(), it) }
            )
        }
    }

    private fun fetchOrganisations(
        category: ActivityCategory,
        subCategory: FilterTabUiModel,
        pages: IntRange
    ) {
        when {
            // While a collection job is running, the new page range is saved through
            // SaveSubCategoryPagesUseCase for this sub-category instead. The running collection
            // keeps the category and sub-category it was started with.
            organisationsJob?.isActive == true -> viewModelScope.launch {
                updateOrganisationListUseCase.execute(
                    params = SaveSubCategoryPagesUseCase.Params(
                        subCategoryId = subCategory.id,
                        pages = pages
                    )
                )
            }

            else -> {
                // Storing the job makes later calls take the save branch until this collection
                // ends.
                organisationsJob = viewModelScope.launch {
                    getOrganisationsUseCase.collectIn(
                        property = pagedOrganisations::value,
                        params = GetOrganisationsUseCase.Params(
                            categoryId = category.id,
                            subCategoryId = subCategory.id,
                            pages = pages
                        ),
                        onSuccess = { data ->
                            OffsetList(
                                data.map { organisationCardUiMapper.map(it) },
                                data.expectedSize,
                                data.offset
                            )
                        },
                        onError = { throwable -> logger.logWarnWithCause(simpleClassName(), throwable) }
                    )
                }
            }
        }
    }

    private fun navigateToAccount() {
        viewModelScope.launch {
            // Records the profile-button event before navigating, both within one coroutine.
            getTracker().trackEvent(AnalyticsCategory.Navigation, AnalyticsAction.ButtonProfile)
            topLevelNavigator.navigate(ProfileDestination)
        }
    }

    private fun navigateToHowTo(contentId: String) {
        viewModelScope.launch {
            // Passes contentId as a contest terms argument to TermsDestination.
            getTracker().trackEvent(AnalyticsCategory.Contest, AnalyticsAction.ButtonContestTerms)
            topLevelNavigator.navigateWithArgs(
                destination = TermsDestination,
                featureArgs = TermsScreen.Type.Contest(id = contentId)
            )
        }
    }

    private fun navigateToNotifications() {
        viewModelScope.launch {
            // Tracks the notifications button before opening NotificationsDestination.
            getTracker().trackEvent(AnalyticsCategory.Navigation, AnalyticsAction.ButtonNotifications)
            topLevelNavigator.navigate(NotificationsDestination)
        }
    }

    private fun refreshContent() {
        viewModelScope.launch {
            // isRefreshing on the screen state follows this flag, so the screen shows refreshing
            // for as long as the refresh use case runs. Page count and selection are left
            // unchanged.
            loading.emit(true)
            refreshRalbeLioCatalogUseCase.execute()
            loading.emit(false)
        }
    }

    private fun selectCategory(category: ActivityCategory) {
        // Clearing the activity first makes the new category fall back to its own first
        // sub-category instead of keeping a tab from the previous category.
        selectedActivity.value = null
        selectedCategory.value = category
    }

    private fun selectActivity(filterModel: FilterTabUiModel) {
        // The category is left unchanged, so this tab should belong to the shown category.
        selectedActivity.value = filterModel
    }

    private fun incrementPage() {
        // Adds two pages at a time: 2 becomes 4, which turns the requested range 0..1 into 0..3 on
        // the next screenState emission.
        page.value += 2
    }

    companion object {
        /**
         * Sample loaded screen state
         */
        val initialScreen = run {
            // The balance card shows 3500 of a 10000 maximum.
            val grant = GrantBalanceCardUiModel(
                title = "Aide sport culture",
                grantId = Grant.Id("0"),
                maxBalance = EuroAmount(10000),
                currentBalance = EuroAmount(3500)
            )
            // The first tab is loaded with two sample cards followed by two spacers, and the other
            // two tabs are still loading.
            val organisations: Map<FilterTabUiModel, ContentStatus<OffsetList<ContentBlockUiModel>>> = mapOf(
                FilterTabUiModel(
                    id = SubCategory.Id("0"),
                    name = "Ballon",
                    icon = IconRes.defaultIcon
                ) to ContentStatus.LoadedState(
                    content = OffsetList(
                        OrganisationCardUiModel.SAMPLE,
                        OrganisationCardUiModel.SAMPLE,
                        ContentBlockUiModel.Spacer,
                        ContentBlockUiModel.Spacer
                    )
                ),
                FilterTabUiModel(
                    id = SubCategory.Id("1"),
                    name = "Combat",
                    icon = IconRes.defaultIcon
                ) to ContentStatus.LoadingState,
                FilterTabUiModel(
                    id = SubCategory.Id("3"),
                    name = "ALALALALALALALALALALALALALALALALA",
                    icon = IconRes.defaultIcon
                ) to ContentStatus.LoadingState
            )

            // The second category has no sub-categories. The selection matches the first category
            // and its first tab, and hasGetAllOrganisations is false.
            RalbeLioGrantCatalogUiModel(
                grantCardState = ContentStatus.LoadedState(grant),
                organisationGroups = ContentStatus.LoadedState(
                    content = mapOf(
                        ActivityCategory(id = Category.Id("0"), name = "sport") to organisations,
                        ActivityCategory(id = Category.Id("1"), name = "culture") to
                                emptyMap<FilterTabUiModel, ContentStatus<OffsetList<ContentBlockUiModel>>>()
                    )
                ),
                selectedCategory = ActivityCategory(id = Category.Id("0"), name = "sport"),
                selectedSubCategory = FilterTabUiModel(
                    id = SubCategory.Id("0"),
                    name = "Ballon",
                    icon = IconRes.defaultIcon
                ),
                hasGetAllOrganisations = false
            )
        }
    }
}
