package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import resources.StringResources
import androidx.compose.ui.res.stringResource as b
import app.theme.LabazTheme
import ui.button.PrimaryButton
import androidx.compose.foundation.layout.padding as k
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

class SubmitButtonContent(
    private val model: MelteVanFormUiModel,
    private val onSubmit: () -> Unit
) {
    /**
     * Button state is read from model.submitState, so what the button allows is set by whoever
     * builds the model. Clicks always go to onSubmit.
     */
    @Composable
    fun drawSubmitButton(itemScope: LazyItemScope) {
        PrimaryButton(
            text = b(StringResources.submit),
            onClick = onSubmit,
            modifier = Modifier.fillMaxWidth()
                .k(vertical = LabazTheme.spacing.verticalPaddingSmall),
            state = model.submitState
        )
    }
}
