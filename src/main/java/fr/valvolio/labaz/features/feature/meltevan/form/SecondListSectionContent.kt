/*
 * Draws the form's three preference dropdowns by passing PreferencesSection, for each of
 * preferences 1, 2 and 3, its option list, current selection and expand flag from the model, plus
 * its two callbacks from the constructor.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import app.combobox.ComboBoxItem
import app.combobox.ComboBoxItem.Value as ValueItem
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

/**
 * The six callbacks come in pairs, one pair per preference: one opens or closes that dropdown and
 * one receives the chosen value item. They are forwarded unchanged, so swapping their order at
 * construction would send events to the wrong dropdown.
 */
class SecondListSectionContent(
    private val model: MelteVanFormUiModel,
    private val onExpandPreference1: (Boolean) -> Unit,
    private val onPreference1Selected: (ValueItem) -> Unit,
    private val onExpandPreference2: (Boolean) -> Unit,
    private val onPreference2Selected: (ValueItem) -> Unit,
    private val onExpandPreference3: (Boolean) -> Unit,
    private val onPreference3Selected: (ValueItem) -> Unit
) {
    @Composable
    fun drawSecondListSection(itemScope: LazyItemScope) {
        PreferencesSection(
            expandPreference1 = model.expandPreference1,
            onExpandPreference1 = onExpandPreference1,
            preferences1 = model.preferences1,
            selectedPreference1 = model.selectedPreference1,
            onPreference1Change = onPreference1Selected,
            expandPreference2 = model.expandPreference2,
            onExpandPreference2 = onExpandPreference2,
            preferences2 = model.preferences2,
            selectedPreference2 = model.selectedPreference2,
            onPreference2Change = onPreference2Selected,
            expandPreference3 = model.expandPreference3,
            onExpandPreference3 = onExpandPreference3,
            preferences3 = model.preferences3,
            selectedPreference3 = model.selectedPreference3,
            onPreference3Change = onPreference3Selected,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
