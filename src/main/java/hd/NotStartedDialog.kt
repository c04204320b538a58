package hd

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dialog.LabazDialog
import res.LabelRes

/**
 * Dialog telling that MeltEvan place requests are not open yet. The action button calls
 * [onValidate]; back and taps outside call [onDismiss].
 */
@Composable
fun NotStartedDialog(
    onDismiss: () -> Unit,
    onValidate: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LabazDialog(
        title = stringResource(LabelRes.contestNotStartedTitle),
        actionLabel = stringResource(LabelRes.contestNotStartedAction),
        onActionClick = onValidate,
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        item(content = MelteVanNotStartedComposables.lambda1)
    }
}
