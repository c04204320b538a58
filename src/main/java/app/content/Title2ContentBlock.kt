package app.content

/**
 * A second-level heading.
 */
data class Title2ContentBlock(override val text: CharSequence) : TextContentBlock
