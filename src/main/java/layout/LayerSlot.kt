/*
 * Keys that keep the foreground and background subcompositions distinct.
 */
package layout

internal enum class LayerSlot { FOREGROUND, BACKGROUND }
