package app.content

/**
 * A content block that displays a visual divider between sections.
 */
object Divider : ContentBlock
