/*
 * Shows the validated-participation dialog. Its LabazDialog content is four items added in order:
 * three stored Body lambdas from ContestValidatedDialogLambdas around a centered headline built
 * from drawDate. onConfirm is the action click handler and onDismiss the dismiss request handler.
 */
package app.ui.contest

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import dialog.LabazDialog
import res.LabelRes
import app.theme.LabazTheme
import app.uikit.typography.Headline as headline

@Composable
fun ContestParticipationValidatedDialog(
    drawDate: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LabazDialog(
        title = stringResource(LabelRes.contestValidatedTitle),
        actionLabel = stringResource(LabelRes.contestValidatedAction),
        onActionClick = onConfirm,
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        // The order of the item calls sets the display order, so the drawDate headline sits after
        // the first text and before the second and third.
        item(content = ContestValidatedDialogLambdas.iconItem)

        item {
            // drawDate is inserted as the argument of the contestValidatedResultDate string and shown
            // in the primary color.
            headline(
                text = stringResource(LabelRes.contestValidatedResultDate, drawDate),
                textAlign = TextAlign.Center,
                color = LabazTheme.colors.primary,
            )
        }

        item(content = ContestValidatedDialogLambdas.textItem)

        item(content = ContestValidatedDialogLambdas.okItem)
    }
}
