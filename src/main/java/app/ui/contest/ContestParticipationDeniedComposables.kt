/*
 * Composable content for a denied contest participation: a centered message used as a lazy list
 * item, and a dialog variant.
 */
package app.ui.contest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import res.LabelRes
import app.uikit.typography.Body
import androidx.compose.ui.text.style.TextAlign

internal object ContestParticipationDeniedComposables {
    val deniedItemContent: @Composable LazyItemScope.() -> Unit = {
        Body(
            text = stringResource(id = LabelRes.contestParticipationDeniedMessage),
            textAlign = TextAlign.Center
        )
    }

    /**
     * Both callbacks are empty, so confirming or dismissing has no effect from here.
     */
    val deniedDialogContent: @Composable () -> Unit = {
        ContestParticipationDeniedDialog(onConfirm = {}, onDismiss = {})
    }
}
