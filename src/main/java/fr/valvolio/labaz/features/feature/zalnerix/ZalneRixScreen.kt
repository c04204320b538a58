/*
 * Shows a paged grid of offers under a detail top bar, driven by a view model. ZalneRixScreen
 * collects the view model's content flow and passes it to ZalneRixScreenContents, which holds no
 * state of its own. Every tap is sent back to the view model's onAction as a ZalneRixEvent. The
 * grid draws a full-width header first, then one card per offer, then a pagination loader that
 * asks for more offers.
 */
package fr.valvolio.labaz.features.feature.zalnerix

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.AsyncContent
import app.zalnerix.ZalneRixComposables
import app.zalnerix.ZalneRixUiModel
import detailtopbar.DetailTopBar
import fr.valvolio.labaz.core.model.offer.Offer
import app.loader.PaginationLoader
import app.offers.OfferCard
import app.theme.LabazTheme
import uimodel.ContentStatus

/**
 * Connects the view model to the stateless grid, so the grid itself can be shown without a view
 * model.
 */
@Composable
fun ZalneRixScreen(
    viewModel: ZalneRixViewModel,
    modifier: Modifier = Modifier,
) {
    // Each new value from the flow triggers a recomposition with the latest ContentStatus.
    val content by viewModel.contentFlow.collectAsState()

    Scaffold(
        topBar = {
            DetailTopBar(
                onAccountClick = { viewModel.onAction(ZalneRixEvent.OnAccountClick) },
                // Only offered when the view model enables it
                onNotificationsClick = if (viewModel.featureFlags.isNotificationsEnabled) {
                    { viewModel.onAction(ZalneRixEvent.OnNotificationsClick) }
                } else {
                    null
                },
                onBackClick = { viewModel.onAction(ZalneRixEvent.OnBackClick) },
            )
        },
        content = { contentPadding ->
            ZalneRixScreenContents(
                content = content,
                onOffer = { viewModel.onAction(ZalneRixEvent.OnOfferClick(it)) },
                onLastReached = { viewModel.onAction(ZalneRixEvent.OnShowMoreClick) },
                modifier = modifier.padding(contentPadding),
            )
        },
    )
}

/**
 * Builds the grid from the content status and reports offer taps and requests for more through its
 * two callbacks.
 */
@Composable
fun ZalneRixScreenContents(
    content: ContentStatus<ZalneRixUiModel>,
    onOffer: (Offer.Id) -> Unit,
    onLastReached: () -> Unit,
    modifier: Modifier = Modifier,
    columns: Int = 2, horizontalSpacing: Dp = LabazTheme.spacing.horizontal,
    verticalSpacing: Dp = LabazTheme.spacing.vertical,
) {
    AsyncContent(content, {}) { model ->
        BoxWithConstraints(modifier.padding(10.dp)) {
            // Width of one column once the spacing between columns is taken out
            val itemWidth = (maxWidth - horizontalSpacing * (columns - 1)) / columns - 1.dp
            // With maxWidth 360dp, spacing 16dp and 2 columns, itemWidth is (360 − 16) / 2 − 1 =
            // 171dp, and Adaptive fits (360 + 16) / (171 + 16) ≈ 2.01, so 2 columns. The 1dp taken
            // off keeps that count from falling below columns.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(minSize = itemWidth),
                verticalArrangement = Arrangement.spacedBy(verticalSpacing),
                horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
            ) {
                addContentItems { Column { ZalneRixComposables.headerContent(this) } }

                // Each card is pinned to itemWidth, so cards keep the same width even when
                // Adaptive leaves extra space in a line.
                items(model.offers) { offer ->
                    OfferCard(
                        model = offer,
                        modifier = Modifier
                            .width(itemWidth)
                            .clickable { onOffer(offer.id) },
                    )
                }

                // Added with no span, so the loader takes one cell, and fillMaxWidth fills only
                // that cell.
                item {
                    // A click and a reload request both send the same show-more event.
                    PaginationLoader(
                        model = model.paginationWaiter,
                        onClick = onLastReached,
                        onMustReload = onLastReached,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}

/** Adds an item that spans the whole line of the grid. */
fun LazyGridScope.addContentItems(content: @Composable LazyGridItemScope.() -> Unit) {
    // maxLineSpan is the number of cells in the current line, so the item fills the whole line
    // whatever column count Adaptive picks.
    item(span = { GridItemSpan(maxLineSpan) }, content = content)
}
