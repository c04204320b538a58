/*
 * Composable content for a contest participation that has not started: a centered message used as
 * a lazy list item, plus a dialog.
 */
package app.ui.contest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import res.LabelRes
import app.uikit.typography.Body
import androidx.compose.ui.text.style.TextAlign

internal object ContestParticipationNotStartedComposables {
    val notStartedItemContent: @Composable LazyItemScope.() -> Unit = {
        Body(
            text = stringResource(id = LabelRes.contestParticipationNotStartedMessage),
            textAlign = TextAlign.Center
        )
    }

    /**
     * Confirm and dismiss are no-ops here, so neither button triggers any action.
     */
    val notStartedDialogContent: @Composable () -> Unit = {
        ContestParticipationNotStartedDialog(onConfirm = {}, onDismiss = {})
    }
}
