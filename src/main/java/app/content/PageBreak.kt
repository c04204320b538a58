package app.content

/**
 * A content block that displays a page break.
 */
object PageBreak : ContentBlock
