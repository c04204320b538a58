package hd

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dialog.LabazDialog
import res.LabelRes

/**
 * Dialog telling that the MeltEvan place request is recorded. The action button calls
 * [onValidate]; back and taps outside call [onDismiss].
 */
@Composable
fun ValidatedDialog(
    onDismiss: () -> Unit,
    onValidate: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LabazDialog(
        title = stringResource(LabelRes.contestValidatedTitle),
        actionLabel = stringResource(LabelRes.contestValidatedAction),
        onActionClick = onValidate,
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        item(content = MelteVanValidatedComposables.lambda1)
    }
}
