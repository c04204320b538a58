package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import v.n
import w.f_2
import w0.g_2

/**
 * Reads the selection from the model on each draw; a new choice goes out through onSexSelected and
 * never changes the model here.
 */
class GenderSectionContent(
    private val model: MelteVanFormUiModel,
    private val onSexSelected: (MelteVanFormUiModel.Sex) -> Unit
) {
    @Composable
    fun drawSection(itemScope: f_2) {
        invokeGenderSection(
            selectedSex = model.selectedSex,
            onSexSelected = onSexSelected,
            modifier = g_2.n()
        )
    }
}
