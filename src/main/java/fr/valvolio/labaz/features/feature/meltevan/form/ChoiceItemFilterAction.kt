package fr.valvolio.labaz.features.feature.meltevan.form

import app.combobox.ComboBoxItem
import app.combobox.ComboBoxItem.Value as ValueItem

/**
 * Lets a handler that accepts only ValueItem be passed where a general ComboBoxItem callback is
 * expected.
 */
class ChoiceItemFilterAction(private val onValueSelected: (ValueItem) -> Unit) : (ComboBoxItem) -> Unit {
    override fun invoke(item: ComboBoxItem) {
        // Only value items are forwarded; other entries are ignored.
        if (item is ValueItem) {
            onValueSelected(item)
        }
    }
}
