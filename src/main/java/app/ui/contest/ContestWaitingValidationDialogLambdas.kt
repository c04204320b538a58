/*
 * Keeps two stored composable lambdas: one item that shows the centered waiting-validation text,
 * and one that renders ContestParticipationDeniedDialog with empty onConfirm and onDismiss
 * callbacks.
 */
package app.ui.contest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import res.LabelRes
import app.uikit.typography.Body

internal object ContestWaitingValidationDialogLambdas {
    /**
     * Typed as a LazyItemScope extension so it can be passed as an item's content.
     */
    val waitingIconItem: @Composable LazyItemScope.() -> Unit = {
        Body(
            text = stringResource(LabelRes.contestWaitingValidationText),
            textAlign = TextAlign.Center,
        )
    }

    val waitingSectionLambda: @Composable () -> Unit = {
        ContestParticipationDeniedDialog(
            onConfirm = {},
            onDismiss = {},
        )
    }
}
