/*
 * Shows an event ticket detail screen: a Scaffold whose top bar and body turn user clicks into
 * EventTicketDetailAction values passed to the view model's onAction, while the body renders the
 * collected UI state through AsyncContent. Once loaded, a lazy column lists each content block,
 * adds a spacer after every block that is not an info block, and ends with a rules entry that
 * reports the content's rules id. The screen keeps no state of its own; everything comes from the
 * view model.
 */
package fr.valvolio.labaz.features.feature.detail.eventticketdetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.compose.AsyncContent
import ui.contentblock.ContentBrick
import ui.contentblock.InfoBlockUiModel
import designsystem.R
import detailtopbar.DetailTopBar
import eventdetail.EventTicketDetailComposables as EventTicketBrickDefaults
import eventdetail.EventTicketDetailUiModel
import fr.valvolio.labaz.core.model.contest.Contest
import app.theme.LabazTheme as AppTheme
import app.uikit.InfoBlock

@Composable
internal fun EventTicketDetailScreen(
    modifier: Modifier = Modifier,
    model: EventTicketDetailViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen each time uiState emits a new value.
    val state by model.uiState.collectAsState()

    // The notifications handler is null whenever featureFlags.isNotificationsEnabled is false,
    // because takeIf drops the lambda.
    Scaffold(
        topBar = {
            DetailTopBar(
                onAccountClick = { model.onAction(EventTicketDetailAction.NavigateToAccountAction) },
                onNotificationsClick = {
                    model.onAction(EventTicketDetailAction.NavigateToNotificationsAction)
                }.takeIf { model.featureFlags.isNotificationsEnabled },
                onBackClick = { model.onAction(EventTicketDetailAction.BackAction) },
            )
        },
    ) { paddingValues ->
        AsyncContent(
            state = state,
            onRefresh = { model.onAction(EventTicketDetailAction.RetryAction) },
            modifier = modifier,
            loadedContent = { content ->
                LoadedContent(
                    content = content,
                    onRulesClick = { model.onAction(EventTicketDetailAction.OnRules(it)) },
                    modifier = Modifier.padding(paddingValues),
                )
            },
        )
    }
}

/**
 * The modifier passed in carries the Scaffold's inner padding, so the list does not run under the
 * top bar.
 */
@Composable
private fun LoadedContent(
    content: EventTicketDetailUiModel,
    onRulesClick: (Contest.RulesId) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Using each block's class as contentType means LazyColumn only reuses item compositions
        // between blocks of the same kind.
        items(
            items = content.content,
            contentType = { blockUiModel -> blockUiModel::class },
            itemContent = {
                ContentBrick(
                    uiModel = it,
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .padding(horizontal = AppTheme.spacing.medium),
                    eventTicketWonBlock = EventTicketBrickDefaults.eventModelComposable,
                    textBlock = EventTicketBrickDefaults.eventTextComposable,
                )

                if (it !is InfoBlockUiModel) {
                    // Info blocks get no trailing spacer, so they sit directly against the next
                    // item.
                    Spacer(
                        modifier = Modifier.height(AppTheme.spacing.verticalSpacing),
                    )
                }
            },
        )

        // The rules entry is appended after the blocks even when content.content is empty, and
        // clicking it passes content.rulesId to onRulesClick.
        item(
            contentType = content::rulesId,
            content = {
                InfoBlock(
                    painterResource(R.drawable.ic_rules),
                    null,
                    stringResource(R.string.rules_title),
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .padding(horizontal = AppTheme.spacing.medium),
                    onClick = {
                        onRulesClick(content.rulesId)
                    },
                )
            },
        )
    }
}
