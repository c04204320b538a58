/*
 * Calls the callback with the selected item only when it is a Value item; other kinds are dropped.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import app.combobox.ComboBoxItem
import app.combobox.ComboBoxItem.Value as ValueItem

private class ItemFilterCallback(private val callback: (ValueItem) -> Unit) :
  Function1<ComboBoxItem, Unit> {
  override fun invoke(comboBoxItem: ComboBoxItem) {
    (comboBoxItem as? ValueItem)?.let(callback)
  }
}
