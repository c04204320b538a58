package fr.valvolio.labaz.features.feature.meltevan.form

import app.combobox.ComboBoxItem

private class SportFilterCallback(private val callback: (ComboBoxItem.ValueItem) -> Unit) :
  Function1<ComboBoxItem, Unit> {
  /**
   * Only ValueItem entries reach the callback, and any other ComboBoxItem is silently ignored.
   */
  override fun invoke(comboBoxItem: ComboBoxItem) {
    (comboBoxItem as? ComboBoxItem.ValueItem)?.let(callback)
  }
}
