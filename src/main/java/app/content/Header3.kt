package app.content

/**
 * A content block that displays a third-level header.
 */
data class Header3(override var text: CharSequence) : TextContentBlock
