/*
 * Draws the gender section by passing the model's selected sex and the selection callback to
 * GenderSection at full width.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

class GenderSectionContent(
    private val model: MelteVanFormUiModel,
    private val onSexSelected: (MelteVanFormUiModel.Sex) -> Unit
) {
    @Composable
    fun drawSection(itemScope: LazyItemScope) {
        // Selection changes only reach onSexSelected; nothing here updates the model.
        GenderSection(
            selectedSex = model.selectedSex,
            onSexChange = onSexSelected,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
