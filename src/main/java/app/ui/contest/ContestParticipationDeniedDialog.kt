/*
 * Shows the contest-denied dialog. LabazDialog gets the denied title and action label from string
 * resources, runs onConfirm on its action click and onDismiss on a dismiss request, and holds one
 * item from ContestParticipationDeniedComposables.
 */
package app.ui.contest

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dialog.LabazDialog
import res.LabelRes

@Composable
fun ContestParticipationDeniedDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LabazDialog(
        title = stringResource(LabelRes.contestDeniedTitle),
        actionLabel = stringResource(LabelRes.contestDeniedAction),
        onActionClick = onConfirm,
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        item(content = ContestParticipationDeniedComposables.deniedItemContent)
    }
}
