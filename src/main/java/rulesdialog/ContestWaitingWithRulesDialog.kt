package rulesdialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.contest.ContestWaitingValidationDialogLambdas
import dialog.LabazDialog
import res.LabelRes

/**
 * Participation waiting validation dialog, for a contest that has rules: the same texts as the
 * plain dialog, then a reminder that the rules hold every condition. The action button calls
 * [onConfirm]; back and taps outside call [onDismiss].
 */
@Composable
fun ContestWaitingWithRulesDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LabazDialog(
        title = stringResource(LabelRes.waitingValidationTitle),
        message = stringResource(LabelRes.waitingValidationMessage),
        onActionClick = onConfirm,
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        item(content = ContestWaitingValidationDialogLambdas.waitingIconItem)
        item(content = RulesHint.item)
        button {}
    }
}
