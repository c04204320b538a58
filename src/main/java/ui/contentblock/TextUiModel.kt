package ui.contentblock

/**
 * Content block that carries a text.
 */
sealed interface TextUiModel : ContentBlockUiModel {
    /**
     * Kept as a CharSequence, but the default renderers in Text pass text.toString().
     */
    val text: CharSequence
}
