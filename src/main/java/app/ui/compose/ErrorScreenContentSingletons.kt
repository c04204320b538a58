/*
 * Stores composable lambdas for an error screen. Two run inside a lazy list item and draw
 * center-aligned text: a title from the error_title string resource and a fixed body line. The
 * third renders ErrorScreenContent with a fixed exception.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.uikit.R
import app.uikit.typography.Body
import app.uikit.typography.Title1

internal object ErrorScreenContentSingletons {
    val errorScreenLambda1: @Composable LazyItemScope.() -> Unit = {
            Title1(stringResource(R.string.error_title), textAlign = TextAlign.Center)
        }
    val errorScreenLambda2: @Composable LazyItemScope.() -> Unit = {
            Body("Tire pour rafraîchir la page", textAlign = TextAlign.Center)
        }
    val errorScreenLambda3: @Composable () -> Unit = { ErrorScreenContent(Exception("Oops")) }
}
