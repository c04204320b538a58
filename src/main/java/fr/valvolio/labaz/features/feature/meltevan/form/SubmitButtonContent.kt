/*
 * Draws the form's full-width submit button with a localized label, theme-defined vertical padding
 * and a state taken from the model's submitState.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import resources.StringResources
import androidx.compose.ui.res.stringResource
import app.theme.LabazTheme
import ui.button.PrimaryButton
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

class SubmitButtonContent(
    private val model: MelteVanFormUiModel,
    private val onSubmit: () -> Unit
) {
    @Composable
    fun drawSubmitButton(itemScope: LazyItemScope) {
        // Clicks go straight to onSubmit; how submitState affects the button is decided inside
        // PrimaryButton.
        PrimaryButton(
            text = stringResource(StringResources.submit),
            onClick = onSubmit,
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = LabazTheme.spacing.verticalPaddingSmall),
            state = model.submitState
        )
    }
}
