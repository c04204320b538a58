/*
 * Holds the fixed text items of the validated dialog as stored composable lambdas, each centering
 * one of three resource strings. ContestParticipationValidatedDialog passes them to item(content =
 * ...).
 */
package app.ui.contest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import res.LabelRes
import app.uikit.typography.Body

internal object ContestValidatedDialogLambdas {
    /**
     * Shows contestValidatedFirstText, which is placed first in the dialog, above the drawDate
     * headline.
     */
    val iconItem: @Composable LazyItemScope.() -> Unit = {
        Body(
            text = stringResource(LabelRes.contestValidatedFirstText),
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Shows contestValidatedSecondText, right after the headline.
     */
    val textItem: @Composable LazyItemScope.() -> Unit = {
        Body(
            text = stringResource(LabelRes.contestValidatedSecondText),
            textAlign = TextAlign.Center,
        )
    }

    /**
     * Shows contestValidatedThirdText as the last dialog item.
     */
    val okItem: @Composable LazyItemScope.() -> Unit = {
        Body(
            text = stringResource(LabelRes.contestValidatedThirdText),
            textAlign = TextAlign.Center,
        )
    }

    // Preview content of the validated dialog with a sample date.
    private val resultsLambda: @Composable () -> Unit = {
        ContestParticipationValidatedDialog(
            drawDate = "Résultats le 12 avril 2002",
            onConfirm = {},
            onDismiss = {},
        )
    }
}
