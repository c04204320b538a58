/*
 * Holds a body block's text as a CharSequence, as TextUiModel requires.
 */
package ui.contentblock

data class BodyUiModel(
    override val text: CharSequence,
) : TextUiModel
