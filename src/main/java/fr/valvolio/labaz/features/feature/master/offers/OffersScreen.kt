package fr.valvolio.labaz.features.feature.master.offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.card.eventCard
import app.ui.compose.AsyncContent
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.ContentBrick
import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.core.model.offer.Offer
import app.main.MasterBackHandler
import app.main.MasterScaffold
import app.offers.OffersAndButton
import app.meltevan.home.MelteVanCard
import uimodel.ContentStatus
import app.theme.LabazTheme

/**
 * Wires the view model into the stateless overload below, which receives only state and callbacks.
 */
@Composable
fun OffersScreen(
    modifier: Modifier = Modifier,
    model: OffersViewModel = hiltViewModel(),
) {
    MasterBackHandler()
    // Each new state emitted by the view model triggers recomposition.
    val state by model.state.collectAsState()
    // The notifications handler is null whenever the feature flag is off, so no notifications
    // callback reaches the scaffold in that case.
    MasterScaffold(
        onAccount = { model.onAction(OfferAction.OnAccountClicked) },
        onClose = if (model.featureFlags.isNotificationsEnabled) {
            { model.onAction(OfferAction.OnNotificationsClicked) }
        } else null,

        ) { scaffoldPadding ->
        OffersScreen(
            contentStatus = state,
            onDismiss = { model.onAction(OfferAction.OnOffersClicked) },
            onOfferClick = { model.onAction(OfferAction.OnOffer(it)) },
            onRetry = { model.onAction(OfferAction.OnRetry) },
            onContestClick = { model.onAction(OfferAction.OnEventClicked(it)) },
            modifier = modifier.padding(scaffoldPadding),
        )
    }
}

@Composable
private fun OffersScreen(
    contentStatus: ContentStatus<List<ContentBlockUiModel>>,
    onContestClick: (Contest.Id) -> Unit,
    onRetry: () -> Unit,
    onOfferClick: (offerId: Offer.Id) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The list is built only from loaded content; every other status, and the retry path, is
    // handled by AsyncContent.
    AsyncContent(
        state = contentStatus,
        onRefresh = onRetry,
    ) { loadedContent ->
        LazyColumn(
            modifier = modifier.padding(horizontal = LabazTheme.spacing.horizontal),
            verticalArrangement = Arrangement.spacedBy(LabazTheme.spacing.itemSpacing),
            contentPadding = PaddingValues(bottom = LabazTheme.spacing.none),
        ) {
            // No key is given, so rows are identified by their position in the loaded list, and a
            // reorder moves state between rows.
            items(
                items = loadedContent,
                // Items are reused by the type of their UI model
                contentType = { uiModel -> uiModel::class },
            ) { item ->
                ContentBrick(
                    item,
                    eventBlock = { model, _ ->
                        eventCard(model) { onContestClick(model.id) }
                    },
                    offersBlock = { model, offersModifier ->
                        OffersAndButton(model.offers, onOfferClick, onDismiss, offersModifier)
                    },
                    melteVanCardBlock = { model ->
                        MelteVanCard(
                            uiModel = model,
                            modifier = Modifier.fillMaxWidth(),
                            action = { onContestClick(model.id) },
                        )
                    },
                )
            }
        }
    }
}
