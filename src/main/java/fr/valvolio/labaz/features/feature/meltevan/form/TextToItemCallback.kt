/*
 * Builds a Value item whose label is the given text and passes it to the callback.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import app.combobox.ComboBoxItem
import app.combobox.ComboBoxItem.Value as ValueItem

private class TextToItemCallback(private val callback: (ValueItem) -> Unit) :
  Function1<CharSequence, Unit> {
  override fun invoke(text: CharSequence) =
    callback.invoke(ValueItem(label = text))
}
