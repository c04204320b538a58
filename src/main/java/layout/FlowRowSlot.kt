/*
 * Slot keys keeping the button and content subcompositions separate.
 */
package layout

internal enum class FlowRowSlot { BUTTON, CONTENT }
