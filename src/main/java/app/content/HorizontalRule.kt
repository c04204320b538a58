package app.content

/**
 * A content block that displays a horizontal rule between sections.
 */
object HorizontalRule : ContentBlock
