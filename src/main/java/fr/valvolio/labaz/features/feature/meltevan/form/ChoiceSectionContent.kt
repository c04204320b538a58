package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import app.combobox.ComboBoxItem
import v.n
import w.f_2
import w0.g_2

/**
 * Same shape as the federation section, for PFR places: needPfrPlaces is the yes/no answer,
 * pfrPlacesNeeded the chosen item, pfrPlaces the options.
 */
class ChoiceSectionContent(
    private val model: MelteVanFormUiModel,
    private val onNeedPfrPlaces: (Boolean) -> Unit,
    private val onPfrPlacesNeededSelected: (ComboBoxItem.ValueItem) -> Unit,
    private val onExpandPfrPlaces: (Boolean) -> Unit
) {
    @Composable
    fun drawChoiceSection(itemScope: f_2) {
        invokePfrSection(
            needPfrPlaces = model.needPfrPlaces,
            onNeedPfrPlaces = onNeedPfrPlaces,
            pfrPlacesNeeded = model.pfrPlacesNeeded,
            onPfrPlacesNeededSelected = onPfrPlacesNeededSelected,
            expanded = model.expandPfrPlaces,
            onExpandedChange = onExpandPfrPlaces,
            pfrPlaces = model.pfrPlaces,
            modifier = g_2.n()
        )
    }
}
