/*
 * Shows a paged list of search results, driven by a view model's screen state. SearchResultScreen
 * collects that state and turns every UI event into a SearchResultAction sent to the view model.
 * SearchResultScreenWithState holds no view model reference, taking the state and each event as
 * parameters. It wraps everything in a scaffold with a search app bar and shows the body only once
 * AsyncContent has content. SearchResultContents then lays out a grant balance header, a result
 * title, the organisation results with their own load state, and a pagination loader above a fixed
 * footer button.
 */
package fr.valvolio.labaz.features.feature.ralbelio.searchResult

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import appbar.SearchAppBar as AppBar
import app.ui.compose.AsyncContent
import app.ui.compose.lazyAsyncContent
import layout.BottomButtonLayout as BottomContentLayout
import ui.button.PrimaryButton
import ui.contentblock.ContentBrick
import ui.contentblock.OrganisationCard
import ui.contentblock.OrganisationCardUiModel
import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import app.ui.modifier.horizontalScreenPadding as margin
import app.loader.PaginationLoader as paginationLoader
import app.search.ui.SearchResultUiModel
import app.theme.LabazTheme
import app.uikit.typography.Body
import app.uikit.typography.Callout
import app.uikit.typography.Title1
import uimodel.ContentStatus
import uimodel.GrantBalanceCard

@Composable
fun SearchResultScreen(
    viewModel: SearchResultViewModel,
    modifier: Modifier = Modifier,
) {
    // Until the flow emits, the state is LoadingState, so the first frame always takes
    // AsyncContent's loading branch rather than waiting for data.
    val state by viewModel.screenState.collectAsState(ContentStatus.LoadingState)
    // Each lambda forwards one fixed SearchResultAction to viewModel.onAction, so which action a
    // UI event produces is decided here and nowhere else. The OnHowTo and OnOrganisation lambdas
    // also pass their argument along inside the action.
    SearchResultScreenWithState(
        state = state,
        onBack = { viewModel.onAction(SearchResultAction.RefreshAction) },
        onClose = { viewModel.onAction(SearchResultAction.RetryAction) },
        onHowTo = { viewModel.onAction(SearchResultAction.OnHowTo(it)) },
        onRefresh = { viewModel.onAction(SearchResultAction.CloseAction) },
        onSearch = { viewModel.onAction(SearchResultAction.RefreshAction) },
        onOrganisation = { viewModel.onAction(SearchResultAction.OnOrganisation(it)) },
        onLastReached = { viewModel.onAction(SearchResultAction.BackAction) },
        modifier = modifier,
    )
}

/**
 * Draws the whole screen from the state and callbacks it is given. It reads no flow and keeps no
 * state of its own, so the same state always gives the same screen.
 */
@Composable
fun SearchResultScreenWithState(
    state: ContentStatus<SearchResultUiModel>,
    onBack: () -> Unit,
    onClose: () -> Unit,
    onHowTo: (TermsScreen.Type.Contest) -> Unit,
    onRefresh: () -> Unit,
    onSearch: () -> Unit,
    onOrganisation: (OrganisationCardUiModel) -> Unit,
    onLastReached: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The app bar gets the full state and is drawn in every status, loading and failure included;
    // only the body is gated by AsyncContent. The scaffold's paddingValues are added to the
    // caller's modifier so the body starts below the top bar.
    Scaffold(
        topBar = {
            AppBar(
                state = state,
                onConfirm = onClose,
                onReset = onBack,
            )
        },
    ) { paddingValues ->
        AsyncContent(
            state = state,
            onRefresh = onRefresh,
            modifier = modifier.padding(paddingValues),
        ) { content ->
            SearchResultContents(
                content,
                onHowTo = onHowTo,
                onSearch = onSearch,
                onOrganisation = onOrganisation,
                onLastReached = onLastReached,
            )
        }
    }
}

/**
 * Renders the grant balance card from its own ContentStatus. A slow or failed card therefore does
 * not block the rest of the result list.
 */
@Composable
fun CardHeaderSubScreen(
    state: ContentStatus<GrantBalanceCardUiModel>,
    onHowTo: (TermsScreen.Type.Contest) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passes null as onRefresh, so the header is given no refresh callback of its own.
    AsyncContent(
        state = state,
        onRefresh = null,
        modifier = modifier,
    ) { grantCardUiModel ->
        Column(
            horizontalAlignment = Alignment.End,
            modifier = Modifier.margin(),
        ) {
            // The card fills the width. Because the column aligns its children to the end, the
            // help link below it sits on the right edge.
            GrantBalanceCard(
                model = grantCardUiModel,
                modifier = Modifier.fillMaxWidth(),
            )
            // The helpLink scope gives direct access to contentId and label. When helpLink is
            // null, the card is the only thing drawn.
            with(grantCardUiModel.helpLink) {
                if (this != null) {
                    // A tap wraps the link's contentId in TermsScreen.Type.Contest and hands it to
                    // onHowTo, which the caller routes to the view model.
                    TextButton(
                        onClick = {
                            onHowTo(TermsScreen.Type.Contest(contentId))
                        }
                    ) {
                        // Underlined accent-coloured text makes the link look like a link rather
                        // than a plain button.
                        Body(
                            text = label,
                            textDecoration = TextDecoration.Underline,
                            color = LabazTheme.colors.accent,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out the result body. Organisation results come from model.organisations, a separate
 * ContentStatus rendered by lazyAsyncContent, so they load independently of the header and title.
 * Each block's contentType is its class, so the lazy list reuses item compositions only between
 * blocks of the same kind. Each OrganisationCard click passes that card's own model to
 * onOrganisation.
 */
@Composable
fun SearchResultContents(
    model: SearchResultUiModel,
    onHowTo: (TermsScreen.Type.Contest) -> Unit,
    onSearch: () -> Unit,
    onOrganisation: (OrganisationCardUiModel) -> Unit,
    onLastReached: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The bottom layout reports the footer's measured size to the content lambda. The list adds
    // that height to its bottom padding so the last rows can scroll clear of the button. For
    // example, an itemSpacing of 16dp and a 72dp footer give 88dp of bottom padding.
    BottomContentLayout(
        bottomBar = {
            PrimaryButton(
                onClick = onSearch,
                modifier = Modifier.padding(
                    horizontal = LabazTheme.spacing.horizontalPadding,
                    vertical = LabazTheme.spacing.verticalPaddingSmall,
                ),
            ) {
                // Centres the icon and label together with an 8dp gap, however wide the button is.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                ) {
                    // The icon has no content description because the label next to it already
                    // carries the meaning. It is tinted onPrimary to contrast with the button.
                    Icon(
                        painter = painterResource(model.footerButtonImage),
                        contentDescription = null,
                        tint = LabazTheme.colors.onPrimary,
                    )
                    // The label text comes from the model, like the icon resource, so both can
                    // change per search without touching this layout.
                    Callout(model.footerButtonLabel)
                }
            }
        },
    ) { bottomContentSize ->
        LazyColumn(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.itemSpacing),
            // Bottom padding leaves room for the footer button
            contentPadding = PaddingValues(
                top = LabazTheme.spacing.itemSpacing,
                bottom = LabazTheme.spacing.itemSpacing + bottomContentSize.height,
            ),
        ) {
            // The header is always the first list item, so it scrolls away with the results rather
            // than staying pinned.
            item {
                CardHeaderSubScreen(
                    state = model.grantCardState,
                    onHowTo = onHowTo,
                )
            }

            // Header list result
            item {
                // The title uses the same horizontal margin as the cards, so its text lines up
                // with the result rows below it.
                Title1(
                    text = model.resultLabel,
                    color = LabazTheme.colors.primaryText,
                    modifier = Modifier.margin(),
                )
            }

            // Result list
            lazyAsyncContent(model.organisations) { content ->
                items(
                    items = content,
                    contentType = { uiModel -> uiModel::class },
                ) { contentBlock ->
                    ContentBrick(
                        uiModel = contentBlock,
                        modifier = Modifier.margin(),
                        organisationCardBlock = { cardUiModel, modifier ->
                            OrganisationCard(
                                model = cardUiModel,
                                modifier = modifier,
                                onClick = { onOrganisation(cardUiModel) }
                            )
                        }
                    )
                }
            }

            // Pagination waiter at the end of the list
            item {
                // Both the tap and the reload on entry call onLastReached, so either one asks the
                // view model for the next page again. As the last item, the loader sits after every result
                // row.
                paginationLoader(
                    model = model.paginationWaiter,
                    onClick = onLastReached,
                    onMustReload = onLastReached,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = LabazTheme.spacing.horizontalMargin,
                            end = LabazTheme.spacing.horizontalMargin,
                        ),
                )
            }
        }
    }
}
