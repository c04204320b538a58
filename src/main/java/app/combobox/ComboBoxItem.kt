/*
 * Models combo box entries as either section headers or selectable values.
 */
package app.combobox

sealed interface ComboBoxItem : Comparable<ComboBoxItem> {
    val label: CharSequence

    // 按标签文本比较
    override fun compareTo(other: ComboBoxItem): Int {
        // Plain String order, so "10" sorts before "9", and equal labels compare as 0 whatever the
        // subtype.
        return label.toString().compareTo(other.label.toString())
    }

    data class Section(override val label: CharSequence) : ComboBoxItem

    data class Value(override val label: CharSequence) : ComboBoxItem
}
