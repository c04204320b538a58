package app.ui.contest

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dialog.LabazDialog
import res.LabelRes

/**
 * Contest participation waiting validation dialog
 *
 * @param onConfirm On action click
 * @param onDismiss On dismiss request
 * @param modifier Modifier
 */
@Composable
fun ContestParticipationWaitingValidationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Title and message are resolved with stringResource during composition, so they follow the
    // current locale. Both callbacks and the modifier pass through unchanged.
    LabazDialog(
        title = stringResource(id = LabelRes.waitingValidationTitle),
        message = stringResource(id = LabelRes.waitingValidationMessage),
        onActionClick = onConfirm,
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        button {}
    }
}
