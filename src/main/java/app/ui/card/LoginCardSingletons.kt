/*
 * Provides an empty composable and one that shows LoginCard with fixed texts and a login callback
 * that does nothing.
 */
package app.ui.card

import androidx.compose.runtime.Composable

internal object LoginCardSingletons {
    val emptyContent: @Composable () -> Unit = { }

    val buttonContent: @Composable () -> Unit = {
        LoginCard(
                buttonText = "Log toi",
                text = "ici",
                onLogin = { }
        )
    }
}
