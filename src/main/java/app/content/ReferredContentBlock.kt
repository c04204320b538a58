package app.content

/**
 * A content block that displays a referred friend promotion.
 *
 * @param title The title to display
 * @param message The message to display
 */
data class ReferredContentBlock(
    val title: String,
    val message: String
) : ContentBlock
