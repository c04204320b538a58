/*
 * Describes one notification row as its display text plus a typed identifier.
 */
package app.notifications.ui

data class NotificationUiModel(
    val id: Id,
    val text: String,
) {
    /**
     * Wrapping the string keeps ids from being mixed up with notification text, and at runtime it
     * is usually stored as a plain String.
     */
    @JvmInline
    value class Id(val value: String)
}
