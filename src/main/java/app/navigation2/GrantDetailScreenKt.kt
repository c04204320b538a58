/*
 * Draws the grant detail screen from a view model's uiState flow. GrantDetailsScreen collects that
 * state and routes top-bar and link clicks to viewModel.dispatch as NavigationAction values.
 * GrantDetailsScreenContents hands the ContentStatus to AsyncContent with a lambda that draws
 * LoadedContent for the GrantDetailUiModel it receives. LoadedContent lists the model's content
 * blocks above a primary button that opens the model's link.
 */
package app.navigation2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import res.LabelRes
import app.theme.LabazTheme as AppTheme
import app.ui.compose.AsyncContent
import layout.BottomButtonLayout as BottomContentLayout
import uimodel.ContentStatus
import detailtopbar.DetailTopBar
import java.net.URL
import ui.button.ButtonState
import ui.button.PrimaryButton
import ui.contentblock.ContentBrick

/**
 * Only this composable touches the view model; the private composables below get plain state and
 * callbacks.
 */
@Composable
fun GrantDetailsScreen(viewModel: GrantDetailsViewModel, modifier: Modifier = Modifier) {
    // The delegated state makes this screen recompose each time uiState emits a new ContentStatus.
    val contentStatus by viewModel.uiState.collectAsState()
    // The notifications flag is read when the top bar composes; with the flag off, DetailTopBar
    // gets a null onNotificationsClick instead of a handler.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            DetailTopBar(
                onAccountClick = { viewModel.dispatch(NavigationAction.Dismiss) },
                onNotificationsClick = if (viewModel.featureFlags.isNotificationsEnabled) {
                    { viewModel.dispatch(NavigationAction.Cancel) }
                } else null,
                onBackClick = { viewModel.dispatch(NavigationAction.Retry) },
            )
        }
    ) { paddingValues ->
        GrantDetailsScreenContents(
            state = contentStatus,
            onRetry = {},
            onLinkClick = { url, isPrivate -> viewModel.dispatch(NavigationAction.OpenUrl(url, isPrivate)) },
            modifier = Modifier.padding(paddingValues)
        )
    }
}

/**
 * Passes the status, retry callback and modifier unchanged to AsyncContent and supplies only the
 * lambda that draws loaded content.
 */
@Composable
private fun GrantDetailsScreenContents(
    state: ContentStatus<GrantDetailUiModel>,
    onRetry: () -> Unit,
    onLinkClick: (URL, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    AsyncContent(state, onRetry, modifier) { content ->
        LoadedContent(content, onLinkClick)
    }
}

/**
 * Draws one loaded GrantDetailUiModel, with the link button as the bottom bar and the content
 * blocks in the body.
 */
@Composable
private fun LoadedContent(
    model: GrantDetailUiModel,
    onLinkClick: (URL, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The button is disabled when link is null, and its click handler checks link again, so
    // onLinkClick only ever gets a non-null URL together with the model's linkIsPrivate flag.
    BottomContentLayout(
        bottomBar = {
            PrimaryButton(
                text = stringResource(LabelRes.grantDetailLinkButton),
                onClick = { model.link?.let { onLinkClick(it, model.linkIsPrivate) } },
                modifier = Modifier.padding(
                    horizontal = AppTheme.spacing.horizontalPadding,
                    vertical = AppTheme.spacing.verticalPadding
                ),
                state = if (model.link != null) ButtonState.ENABLED else ButtonState.DISABLED,
            )
        },
        modifier = modifier,
    ) { bottomContentSize ->
        LazyColumn(
            modifier = Modifier.padding(16.dp).fillMaxSize(),
            // Keeps the last items clear of the bottom button.
            contentPadding = PaddingValues(bottom = bottomContentSize.height),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each content block becomes one ContentBrick in list order, keyed by its position
            // since no key is given.
            items(model.content) { item ->
                ContentBrick(item, modifier.fillMaxWidth())
            }
        }
    }
}
