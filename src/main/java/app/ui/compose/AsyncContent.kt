package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.effect.LogEffect
import app.loader.LoadingScreenContent
import uimodel.ContentStatus

/**
 * Renders async UI state.
 *
 * Parameters:
 * - state to render, its refreshing flag drives the pull-to-refresh indicator
 * - onRefresh enables pull-to-refresh when not null
 * - loadingContent loading visual, defaults to LoadingScreenContent
 * - errorContent error visual, defaults to ErrorScreenContent
 * - loadedContent transforms loaded data into UI
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <C> AsyncContent(
    state: ContentStatus<C>,
    onRefresh: (() -> Unit)?,
    modifier: Modifier = Modifier,
    loadingContent: @Composable () -> Unit = { LoadingScreenContent() },
    errorContent: @Composable (Throwable) -> Unit = { ErrorScreenContent(it) },
    loadedContent: @Composable (C) -> Unit
) {
    // Without onRefresh there is no state, so neither the gesture modifier nor the indicator is
    // added.
    val pullRefreshState = if (onRefresh == null) null else rememberPullRefreshState(state.isRefreshing, onRefresh)
    Box(
        modifier = modifier.then(if (pullRefreshState != null) Modifier.pullRefresh(pullRefreshState) else Modifier),
        contentAlignment = Alignment.Center
    ) {
        // Any other status renders nothing here, but the indicator below is still drawn.
        when (state) {
            is ContentStatus.LoadingState -> {
                loadingContent()
            }

            is ContentStatus.LoadedState -> {
                // Logs the loaded content before it is rendered.
                LogEffect(state.content)
                loadedContent(state.content)
            }

            is ContentStatus.ErrorState -> {
                errorContent(state.throwable)
            }

            else -> {}
        }
        // Placed after the content so the Box draws the indicator on top of it.
        if (pullRefreshState != null) {
            PullRefreshIndicator(state.isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }
}
