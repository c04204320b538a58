package dalridor.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import res.LabelRes
import app.theme.LabazTheme as BrandTheme
import dialog.LabazDialog
import ui.button.PrimaryButton
import ui.button.SecondaryButton
import app.uikit.typography.Body
import app.uikit.typography.Title1

/**
 * Delete grant ticket.
 *
 * @param onDismiss Invoked when the dismiss button is pressed to close.
 * @param onDelete     Invoked when the primary button is pressed to delete the ticket.
 * @param modifier  Modifier.
 */
@Composable
fun DeleteTicketDialog(
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Back press and outside taps call onDismiss, the same as the dismiss button.
    LabazDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        backgroundColor = BrandTheme.colors.background,
    ) {
        Title1(
            text = stringResource(LabelRes.deleteTicketDialogTitle),
            color = BrandTheme.colors.primary,
            textAlign = TextAlign.Center
        )
        Body(
            stringResource(LabelRes.deleteTicketDialogMessage),
            color = BrandTheme.colors.secondary,
            textAlign = TextAlign.Center
        )
        // The dismiss button comes before the delete button.
        SecondaryButton(
            text = stringResource(LabelRes.deleteTicketDialogDismiss),
            onClick = onDismiss
        )
        // onDelete does not close the dialog; the caller must stop showing it.
        PrimaryButton(
            text = stringResource(LabelRes.deleteTicketDialogDelete),
            onClick = onDelete
        )
    }
}
