/*
 * Draws the places section of the form by reading the model's needPfrPlaces, pfrPlacesNeeded,
 * expandPfrPlaces and pfrPlaces values and handing each to PfrSection, next to the callback that
 * reports changes to it.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import app.combobox.ComboBoxItem
import app.combobox.ComboBoxItem.Value as ValueItem
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

/**
 * The three callbacks are passed through unchanged, so any change to the model happens in whoever
 * supplied them.
 */
class ChoiceSectionContent(
    private val model: MelteVanFormUiModel,
    private val onNeedPfrPlaces: (Boolean) -> Unit,
    private val onPfrPlacesNeededSelected: (ValueItem) -> Unit,
    private val onExpandPfrPlaces: (Boolean) -> Unit
) {
    @Composable
    fun drawChoiceSection(itemScope: LazyItemScope) {
        PfrSection(
            needPfrPlaces = model.needPfrPlaces,
            onNeedPlacesChange = onNeedPfrPlaces,
            selectedPfrPlaces = model.pfrPlacesNeeded,
            onPfrPlacesNeededChange = onPfrPlacesNeededSelected,
            expandPfrPlaces = model.expandPfrPlaces,
            onExpandPfrPlaces = onExpandPfrPlaces,
            pfrPlaces = model.pfrPlaces,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
