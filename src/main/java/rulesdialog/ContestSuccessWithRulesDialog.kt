package rulesdialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.contest.ContestValidatedDialogLambdas
import dialog.LabazDialog
import res.LabelRes

/**
 * Participation validated dialog, for a contest that has rules: the same texts as the plain
 * dialog, then a reminder that the rules hold every condition. The action button calls
 * [onConfirm]; back and taps outside call [onDismiss].
 */
@Composable
fun ContestSuccessWithRulesDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LabazDialog(
        title = stringResource(LabelRes.contestValidatedTitle),
        actionLabel = stringResource(LabelRes.contestValidatedAction),
        onActionClick = onConfirm,
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        item(content = ContestValidatedDialogLambdas.iconItem)
        item(content = ContestValidatedDialogLambdas.textItem)
        item(content = ContestValidatedDialogLambdas.okItem)
        item(content = RulesHint.item)
    }
}
