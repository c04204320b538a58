package app.content

/**
 * The large title of a screen.
 */
data class LargeTitleContentBlock(override val text: CharSequence) : TextContentBlock
