package app.content

/**
 * A paragraph of body text.
 */
data class TextModel(override val text: CharSequence) : TextContentBlock
