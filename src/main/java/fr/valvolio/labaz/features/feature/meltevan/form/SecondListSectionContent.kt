package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import app.combobox.ComboBoxItem
import v.n
import w.f_2
import w0.g_2

/**
 * Three preference pickers, each with its own expanded flag, options, selection and two callbacks.
 */
class SecondListSectionContent(
    private val model: MelteVanFormUiModel,
    private val onExpandPreference1: (Boolean) -> Unit,
    private val onPreference1Selected: (ComboBoxItem.ValueItem) -> Unit,
    private val onExpandPreference2: (Boolean) -> Unit,
    private val onPreference2Selected: (ComboBoxItem.ValueItem) -> Unit,
    private val onExpandPreference3: (Boolean) -> Unit,
    private val onPreference3Selected: (ComboBoxItem.ValueItem) -> Unit
) {
    @Composable
    fun drawSecondListSection(itemScope: f_2) {
        // Numeric suffixes must line up: expanded1, preferences1 and selectedPreference1 all come
        // from the model's first preference, and so on. Swapping one mixes the state of two
        // pickers.
        invokePreferencesSection(
            expanded1 = model.expandPreference1,
            onExpanded1Change = onExpandPreference1,
            preferences1 = model.preferences1,
            selectedPreference1 = model.selectedPreference1,
            onPreference1Selected = onPreference1Selected,
            expanded2 = model.expandPreference2,
            onExpanded2Change = onExpandPreference2,
            preferences2 = model.preferences2,
            selectedPreference2 = model.selectedPreference2,
            onPreference2Selected = onPreference2Selected,
            expanded3 = model.expandPreference3,
            onExpanded3Change = onExpandPreference3,
            preferences3 = model.preferences3,
            selectedPreference3 = model.selectedPreference3,
            onPreference3Selected = onPreference3Selected,
            modifier = g_2.n()
        )
    }
}
