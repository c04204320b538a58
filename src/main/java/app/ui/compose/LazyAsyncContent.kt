package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import uimodel.ContentStatus

/**
 * The lazy-list form of AsyncContent: while [state] loads, one item shows [onLoading] (a
 * full-width loader by default); on failure one item shows [onError] (nothing by default); once
 * loaded, [onLoaded] adds the content's own items.
 */
fun <C> LazyListScope.lazyAsyncContent(
    state: ContentStatus<C>,
    onLoading: @Composable LazyItemScope.() -> Unit = LazyAsyncContentSingletons.lambda1,
    onError: @Composable LazyItemScope.(Throwable) -> Unit = LazyAsyncContentSingletons.lambda2,
    onLoaded: LazyListScope.(C) -> Unit,
) {
    when (state) {
        is ContentStatus.LoadingState -> item(content = onLoading)
        is ContentStatus.ErrorState -> item { onError(state.throwable) }
        is ContentStatus.LoadedState -> onLoaded(state.content)
        else -> {}
    }
}
