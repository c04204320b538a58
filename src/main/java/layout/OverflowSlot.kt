package layout

/**
 * Slot ids passed to subcompose.
 */
internal enum class OverflowSlot {
    CONTENT
}
