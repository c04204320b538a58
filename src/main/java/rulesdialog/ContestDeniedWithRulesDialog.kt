package rulesdialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.contest.ContestParticipationDeniedComposables
import dialog.LabazDialog
import res.LabelRes

/**
 * Participation denied dialog, for a contest that has rules: the same texts as the plain dialog,
 * then a reminder that the rules hold every condition. The action button calls [onConfirm]; back
 * and taps outside call [onDismiss].
 */
@Composable
fun ContestDeniedWithRulesDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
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
        item(content = RulesHint.item)
    }
}
