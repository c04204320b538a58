package app.content

/**
 * A base interface for content blocks that display text.
 */
sealed interface TextContentBlock : ContentBlock {
    /**
     * The text content to display.
     */
    val text: CharSequence
}
