package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import resources.StringResources
import t1.b
import app.theme.LabazTheme
import ui.button.PrimaryButton
import v.k
import v.n
import w.f_2
import w0.g_2

class SubmitButtonContent(
    private val model: MelteVanFormUiModel,
    private val onSubmit: () -> Unit
) {
    /**
     * Button state is read from model.submitState, so what the button allows is set by whoever
     * builds the model. Clicks always go to onSubmit.
     */
    @Composable
    fun drawSubmitButton(itemScope: f_2) {
        PrimaryButton(
            text = b(StringResources.submit),
            onClick = onSubmit,
            modifier = g_2.n()
                .k(vertical = LabazTheme.spacing.verticalPaddingSmall),
            state = model.submitState
        )
    }
}
