package rulesdialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.contest.ContestParticipationNotStartedComposables
import dialog.LabazDialog
import res.LabelRes

/**
 * Contest not started dialog, for a contest that has rules: the same texts as the plain dialog,
 * then a reminder that the rules hold every condition. The action button calls [onConfirm]; back
 * and taps outside call [onDismiss].
 */
@Composable
fun ContestNotStartedWithRulesDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LabazDialog(
        title = stringResource(LabelRes.contestNotStartedTitle),
        actionLabel = stringResource(LabelRes.contestNotStartedAction),
        onActionClick = onConfirm,
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        item(content = ContestParticipationNotStartedComposables.notStartedItemContent)
        item(content = RulesHint.item)
    }
}
