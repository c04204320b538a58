/*
 * Holds one CharSequence as a TextUiModel block, with data-class equality and copy.
 */
package ui.contentblock

data class Title1UiModel(
    override val text: CharSequence,
) : TextUiModel
