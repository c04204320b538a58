package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth as n
import androidx.compose.foundation.lazy.LazyItemScope as f_2
import androidx.compose.ui.Modifier as g_2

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
        GenderSection(
            selectedSex = model.selectedSex,
            onSexChange = onSexSelected,
            modifier = g_2.n()
        )
    }
}
