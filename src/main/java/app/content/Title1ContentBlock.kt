package app.content

/**
 * A first-level heading.
 */
data class Title1ContentBlock(override val text: CharSequence) : TextContentBlock
