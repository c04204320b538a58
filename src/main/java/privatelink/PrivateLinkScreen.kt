/*
 * Renders the private-link screen as a Scaffold whose top bar and body both read the view model's
 * state flow and send events back through dispatch. The body stacks a WebView under a loading
 * overlay. The overlay stays while the status is loading and goes once a finished page makes the
 * view model switch the status to loaded.
 */
package privatelink

import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.compose.AsyncContent
import appbar.SearchAppBar as ContentStatusAppBar
import privatelink.PrivateLinkComposables.emptyContent
import privatelink.PrivateLinkComposables.linkScreenContent
import uimodel.ContentStatus
import uimodel.BaseWebModalUiModel as WebModalUiModel

@Composable
fun PrivateLinkScreen(
    viewModel: PrivateLinkViewModel,
    modifier: Modifier = Modifier
) {
    // Recomposes whenever the view model emits a new model, such as after a loading change.
    val uiState by viewModel.state.collectAsState()
    Scaffold(
        topBar = {
            ContentStatusAppBar(
                state = ContentStatus.LoadedState(content = uiState),
                onConfirm = { viewModel.dispatch(action = LinkAction.RetryAction) },
                onReset = { viewModel.dispatch(action = LinkAction.RetryAction) })
        },
        content = { padding ->
            PrivateLinkContents(
                model = uiState,
                modifier = modifier.padding(padding),
                onLoadingChanged = { loading ->
                    viewModel.dispatch(
                        LinkAction.OnLoadingStatus(loading)
                    )
                })
        })
}

@Composable
internal fun PrivateLinkContents(
    model: WebModalUiModel,
    onLoadingChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {

    Box(modifier = Modifier) {
        // The factory runs once for the view, so the URL is loaded only on creation and later
        // model changes do not reload it.
        AndroidView(
            factory = {
                WebView(it).apply {
                    settings.javaScriptEnabled = true
                    webChromeClient = WebChromeClient()
                    settings.useWideViewPort = true
                    settings.loadWithOverviewMode = true
                    settings.domStorageEnabled = true
                    webViewClient = object : WebViewClient() {
                        // Reports that loading finished; the initial loading state comes from the
                        // view model's seeded model.
                        override fun onPageFinished(view: WebView, url: String) {
                            onLoadingChanged(false)
                        }

                        // Returning false lets the WebView load each navigated URL itself rather
                        // than handing it to another app.
                        override fun shouldOverrideUrlLoading(
                            view: WebView,
                            request: WebResourceRequest
                        ) = false
                    }
                    loadUrl(model.link.toString())
                }
            },
            modifier = modifier.fillMaxWidth()
        )
        // Drawn after the WebView, so the loading screen covers it while the status is loading;
        // loaded content is the empty lambda.
        AsyncContent(
            model.contentStatus,
            null,
            loadedContent = emptyContent,
            loadingContent = linkScreenContent
        )
    }
}
