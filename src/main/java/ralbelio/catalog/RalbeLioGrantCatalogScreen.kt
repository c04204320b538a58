/*
 * Renders the grant catalog screen as three layers: a stateful entry point that collects the view
 * model's screen state and sends each gesture to the view model as an action, a stateless overload
 * that wraps everything in a scaffold with a top bar, and a content composable that lays out one
 * lazy list. The list holds the grant balance card, a search button, category tabs, sub-category
 * tabs and the selected sub-category's organisation cards, and each async part draws its own
 * loading state. Selection lives only in the ui model, so tabs report taps upward and change their
 * highlight only after a new model arrives.
 */
package ralbelio.catalog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import appbar.LabazDarkTopAppBar
import app.loader.LabazLoader
import app.theme.LabazTheme
import ui.appbar.ProfileActions
import ui.button.BackIconButton
import ui.button.LabazButton
import ui.contentblock.ContentBrick as ContentBlock
import ui.contentblock.OrganisationCard
import ui.contentblock.OrganisationCardUiModel
import app.ui.compose.AsyncContent
import app.ui.compose.lazyAsyncContent
import app.ui.filtertab.FilterTabRow
import app.ui.filtertab.ScrollableFilterTabRow
import uimodel.ContentStatus
import uimodel.FilterTabUiModel
import uimodel.GrantBalanceCard
import uimodel.LbzTabUiModel as TabUiModel
import app.ui.modifier.horizontalScreenPadding
import app.uikit.typography.Headline as headline
import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.features.R
import ralbelio.catalog.CatalogTab.OnAllCategories
import ralbelio.catalog.CatalogTab.OnAllFilters
import ralbelio.catalog.CatalogTab.OnBackToList
import ralbelio.catalog.CatalogTab.OnCategoryTab
import ralbelio.catalog.CatalogTab.OnClearFilters
import ralbelio.catalog.CatalogTab.OnFilterTab
import ralbelio.catalog.CatalogTab.OnHowTo
import ralbelio.catalog.CatalogTab.OnOrganisation
import ralbelio.catalog.CatalogTab.OnRefresh
import ralbelio.catalog.CatalogTab.OnSearch

/**
 * Builds the loaded catalog as one lazy list. Selection and loading flags come from the model, and
 * every gesture goes out through the callbacks, so this composable keeps no state of its own.
 */
@Composable
fun RalbeLioGrantCatalogContent(
    model: RalbeLioGrantCatalogUiModel,
    onHowTo: (TermsScreen.Type.Contest) -> Unit,
    onSearch: () -> Unit,
    onCategoryTab: (ActivityCategory) -> Unit,
    onSubCategoryTab: (FilterTabUiModel) -> Unit,
    onOrganisation: (OrganisationCardUiModel) -> Unit,
    onLastOrganisationReached: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Uses the theme's large spacing both as the vertical content padding and as the gap between
    // items.
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(vertical = LabazTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.large)
    ) {
        item {
            // The grant card has its own async state and no refresh callback, so its loading or
            // failure is drawn inside this one item while the rest of the list still renders.
            AsyncContent(
                state = model.grantCardState,
                onRefresh = null,
                loadedContent = { grant ->
                    Column(
                        modifier = Modifier.horizontalScreenPadding(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        GrantBalanceCard(model = grant, modifier = Modifier.fillMaxWidth())
                        // The help link is optional. When it is present, tapping it opens the
                        // contest terms identified by the link's contentId.
                        grant.helpLink?.let { link ->
                            TextButton(onClick = { onHowTo(TermsScreen.Type.Contest(link.contentId)) }) {
                                headline(
                                    text = link.label,
                                    color = LabazTheme.colors.primary,
                                    textDecoration = TextDecoration.Underline,
                                )
                            }
                        }
                    }
                }
            )
        }
        item { Text(text = stringResource(R.string.sport_culture_grant_catalog_search_title)) }
        item {
            LabazButton(
                onClick = onSearch,
                colors = ButtonDefaults.buttonColors(backgroundColor = LabazTheme.colors.secondary),
                shape = CircleShape,
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                modifier = Modifier.horizontalScreenPadding().fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.sport_culture_grant_catalog_search))
            }
        }
        item { Divider() }
        // Everything below depends on the organisation groups having loaded. The groups map each
        // category to a map of sub-category tabs, and each tab has its own async list of content.
        lazyAsyncContent(state = model.organisationGroups) { groups ->
            item {
                // The key order fixes the tab order, and the same list turns a tapped index back
                // into its category.
                val categories = groups.keys.toList()
                // indexOf returns -1 when the selected category is null or is not a key, so maxOf
                // highlights the first tab instead. For example, with categories [A, B, C] and no
                // selection, the index is -1 and becomes 0.
                ScrollableFilterTabRow(
                    maxOf(categories.indexOf(model.selectedCategory), 0),
                    { index -> onCategoryTab(categories[index]) },
                    groups.keys.map { TabUiModel(it.name, null) },
                    Modifier.horizontalScreenPadding()
                )
            }
            // Sub-category tabs appear only when a category is selected and exists in the loaded
            // groups.
            model.selectedCategory?.let { groups[it] }?.let { subGroups ->
                if (subGroups.keys.isNotEmpty()) {
                    // The sub-category row is emitted only for a non-empty key set, so the first()
                    // fallback below cannot throw.
                    item {
                        // With no sub-category selected, the first tab is highlighted, but the
                        // organisation list below appears only once a selection is set in the
                        // model.
                        FilterTabRow(
                            subGroups.keys.toList(),
                            model.selectedSubCategory ?: subGroups.keys.first(),
                            onSubCategoryTab
                        )
                    }
                    // Each sub-category loads on its own and shows a loader until its content is
                    // ready.
                    model.selectedSubCategory?.let { subGroups[it] }?.let { subState ->
                        lazyAsyncContent(state = subState, onLoading = { LabazLoader() }) { content ->
                            items(
                                items = content,
                                contentType = { uiModel -> uiModel::class }
                            ) { uiModel ->
                                ContentBlock(
                                    uiModel,
                                    Modifier.horizontalScreenPadding(),
                                    organisationCardBlock = { cardUiModel, cardModifier ->
                                        OrganisationCard(cardUiModel, cardModifier, { onOrganisation(cardUiModel) })
                                    }
                                )
                            }
                        }
                    }
                }
            }
            // Shown while more organisations remain; composing it reports that the end of the list was reached.
            if (!model.hasGetAllOrganisations) {
                // This trailing item exists only while the model reports that not all
                // organisations have been fetched.
                item {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        LabazLoader()
                        // The Unit key runs the effect once each time this item enters
                        // composition, not on every recomposition. Scrolling it off screen and
                        // back reports the end again.
                        LaunchedEffect(Unit) { onLastOrganisationReached() }
                    }
                }
            }
        }
    }
}

/**
 * Stateful entry point. It reads the view model's screen flow and the notifications flag, and
 * turns each callback of the stateless screen into an action object passed to viewModel.onAction.
 */
@Composable
fun RalbeLioGrantCatalogScreen(
    viewModel: RalbeLioGrantCatalogViewModel,
    modifier: Modifier = Modifier
) {
    // Starts from LoadingState, so the first frame shows the loading state before the flow emits
    // its first value.
    val state = viewModel.getScreenState().collectAsState(ContentStatus.LoadingState)
    RalbeLioGrantCatalogScreen(
        state = state.value,
        onBack = { viewModel.onAction(OnAllFilters) },
        onAccount = { viewModel.onAction(OnAllCategories) },
        onNotifications = { viewModel.onAction(OnRefresh) },
        onHowTo = { viewModel.onAction(OnHowTo(it)) },
        onRefresh = { viewModel.onAction(OnSearch) },
        onSearch = { viewModel.onAction(OnClearFilters) },
        onCategoryTab = { viewModel.onAction(OnCategoryTab(it)) },
        onSubCategoryTab = { viewModel.onAction(OnFilterTab(it)) },
        onOrganisation = { viewModel.onAction(OnOrganisation(it)) },
        onLastOrganisationReached = { viewModel.onAction(OnBackToList) },
        showNotifications = viewModel.getFeatureFlags().isNotificationsEnabled,
        modifier = modifier
    )
}

/**
 * Stateless screen, so it can be driven directly with any ContentStatus and any callbacks.
 */
@Composable
fun RalbeLioGrantCatalogScreen(
    state: ContentStatus<RalbeLioGrantCatalogUiModel>,
    onBack: () -> Unit,
    onAccount: () -> Unit,
    onNotifications: () -> Unit,
    onHowTo: (TermsScreen.Type.Contest) -> Unit,
    onRefresh: () -> Unit,
    onSearch: () -> Unit,
    onCategoryTab: (ActivityCategory) -> Unit,
    onSubCategoryTab: (FilterTabUiModel) -> Unit,
    onOrganisation: (OrganisationCardUiModel) -> Unit,
    onLastOrganisationReached: () -> Unit,
    showNotifications: Boolean,
    modifier: Modifier = Modifier
) {
    // The scaffold's inner padding is applied to the async content so the list starts below the
    // top app bar.
    Scaffold(
        topBar = {
            LabazDarkTopAppBar(
                title = { Text(text = stringResource(R.string.sport_culture_grant_catalog_title)) },
                navigationIcon = { BackIconButton(onClick = onBack, tint = LabazTheme.colors.onPrimary) },
                actions = {
                    ProfileActions(
                        onAccount = onAccount,
                        onNotifications = if (showNotifications) onNotifications else null
                    )
                }
            )
        }
    ) { paddingValues ->
        AsyncContent(
            state = state,
            onRefresh = onRefresh,
            modifier = modifier.padding(paddingValues),
            loadedContent = {
                RalbeLioGrantCatalogContent(
                    model = it,
                    onHowTo = onHowTo,
                    onSearch = onSearch,
                    onCategoryTab = onCategoryTab,
                    onSubCategoryTab = onSubCategoryTab,
                    onOrganisation = onOrganisation,
                    onLastOrganisationReached = onLastOrganisationReached
                )
            }
        )
    }
}
