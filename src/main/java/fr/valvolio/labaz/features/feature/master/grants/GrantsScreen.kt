/*
 * Renders the grants screen by collecting the view model's state and showing it inside a
 * MasterScaffold. Account, notification, grant and retry events are each turned into a
 * GrantsAction and sent through onAction. GrantsContent passes the state to AsyncContent, and only
 * the loaded list of content blocks is drawn, in a LazyColumn.
 */
package fr.valvolio.labaz.features.feature.master.grants

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

import app.ui.compose.AsyncContent

import ui.contentblock.ContentBlockUiModel
import ui.contentblock.ContentBrick
import ui.contentblock.GrantUiModel
import ui.contentblock.MultiGrant as InAppContentListComponent

import app.main.MasterScaffold
import app.main.MasterBackHandler as MasterScreenEffects

import app.theme.LabazTheme as AppTheme

import uimodel.ContentStatus as BaseState

@Composable
fun GrantsScreen(
    modifier: Modifier = Modifier,
    myViewModel: GrantsViewModel = hiltViewModel(),
) {
    MasterScreenEffects()

    // collectAsState turns the view model's state into Compose state, so every new emission
    // recomposes the scaffold and the list.
    val state: BaseState<List<ContentBlockUiModel>> by myViewModel.state.collectAsState()

    MasterScaffold(
        onAccountClick = { myViewModel.onAction(GrantsAction.AccountClicked) },
        // The notifications entry is only offered when the feature is enabled.
        onNotificationsClick =
            when {
                // The inner braces build the lambda and the outer braces are the branch body, so
                // the else branch yields a function rather than calling onAction.
                !myViewModel.featureFlags.isNotificationsEnabled -> null
                else -> {
                    { myViewModel.onAction(GrantsAction.NotificationsClicked) }
                }
            },
        content = { paddingValues ->
            GrantsContent(
                content = state,
                onItemClick = { grant ->
                    myViewModel.onAction(GrantsAction.OnGrantClicked(grant.id, grant.action))
                },
                onRefresh = { myViewModel.onAction(GrantsAction.RetryClicked) },
                modifier = modifier.padding(paddingValues),
            )
        },
    )
}

/**
 * Takes callbacks instead of the view model, so clicks and refreshes go back through
 * GrantsScreen's mapping to actions.
 */
@Composable
private fun GrantsContent(
    content: BaseState<List<ContentBlockUiModel>>,
    onItemClick: (GrantUiModel) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AsyncContent(
        content,
        onRefresh = onRefresh,
    ) { loadedContent: List<ContentBlockUiModel> ->
        LazyColumn(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xLarge),
            contentPadding = PaddingValues(bottom = AppTheme.spacing.xLarge),
            modifier = modifier.padding(horizontal = AppTheme.spacing.horizontalMargin),
        ) {
            // The content type is each block's runtime class, so Compose reuses item slots only
            // between blocks of the same kind. With no key given, items are identified by
            // position.
            items(count = loadedContent.size, contentType = { index -> loadedContent[index]::class }) { index ->
                ContentBrick(
                    loadedContent[index],
                    multiGrantBlock = { model, modifier ->
                        InAppContentListComponent(model, onClickOnGrant = { onItemClick(it) }, modifier = modifier)
                    },
                )
            }
        }
    }
}
