/*
 * Shows the contest-not-started dialog through LabazDialog, with the not-started title and action
 * label. onConfirm handles the action click and onDismiss handles the dismiss request.
 */
package app.ui.contest

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dialog.LabazDialog
import res.LabelRes

@Composable
fun ContestParticipationNotStartedDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LabazDialog(
        title = stringResource(LabelRes.contestNotStartedTitle),
        actionLabel = stringResource(LabelRes.contestNotStartedAction),
        onActionClick = onConfirm,
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        // This is the only content item, and its lambda is kept in
        // ContestParticipationNotStartedComposables.
        item(content = ContestParticipationNotStartedComposables.notStartedItemContent)
    }
}
