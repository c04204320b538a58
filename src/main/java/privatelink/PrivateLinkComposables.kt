/*
 * Holds reusable composable lambdas for the private-link screen: a themed loading placeholder, a
 * no-op body for loaded content, and a preview that shows the contents in the loading state.
 */
package privatelink

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.loader.LoadingScreenContent
import app.theme.LabazTheme
import java.net.URL
import uimodel.BaseUiModel
import uimodel.ContentStatus
import uimodel.BaseWebModalUiModel as WebModalUiModel

object PrivateLinkComposables {

    val linkScreenContent: (@Composable () -> Unit) =
        { LoadingScreenContent(Modifier.background(LabazTheme.colors.background)) }

    /**
     * Ignores its argument, so loaded content draws nothing over the web view.
     */
    val emptyContent: (@Composable (Any) -> Unit) = {}

    val previewContent: (@Composable () -> Unit) =
        {
            PrivateLinkContents(
                WebModalUiModel(
                    URL("https://google.com"),
                    BaseUiModel.NavigationType(),
                    ContentStatus.LoadingState
                ),
                { }
            )
        }

}
