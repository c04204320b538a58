package dialog

import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.uikit.typography.Body
import fr.valvolio.labaz.R
import ui.button.PrimaryButton

/**
 * The generic error dialog: the error title and one retry button. Tapping outside or pressing
 * back calls onDismiss; the button calls onRetry.
 */
@Composable
fun ErrorDialog(
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Body(text = stringResource(R.string.error_title)) },
        confirmButton = {
            PrimaryButton(
                text = stringResource(R.string.error_retry),
                onClick = onRetry,
            )
        },
    )
}
