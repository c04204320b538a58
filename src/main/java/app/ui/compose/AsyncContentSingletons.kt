/*
 * Holds one stored instance each of the default loading and error composable lambdas, wrapping
 * LoadingScreenContent and ErrorScreenContent.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import app.loader.LoadingScreenContent

internal object AsyncContentSingletons {
    val asyncContentLambda1: @Composable () -> Unit = {
        LoadingScreenContent()
    }
    val asyncContentLambda2: @Composable (Throwable) -> Unit = {
        ErrorScreenContent(it)
    }
}
