/*
 * Holds placeables grouped into rows, one inner list per row.
 */
package layout

import androidx.compose.ui.layout.Placeable

data class OverflowRow(val rows: List<List<Placeable>>)
