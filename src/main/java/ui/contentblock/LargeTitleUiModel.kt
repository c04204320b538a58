/*
 * Wraps a large title's text as a TextUiModel; a CharSequence can also carry styled text.
 */
package ui.contentblock

data class LargeTitleUiModel(override val text: CharSequence) : TextUiModel
