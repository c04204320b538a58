/*
 * Rows of placeables, overflowing items, collapsable flag, and the measured button.
 */
package layout

import androidx.compose.ui.layout.Placeable

internal data class FlowRows(
    val rows: List<List<Placeable>>,
    val extraItems: List<Placeable>,
    val isCollapsable: Boolean,
    val button: Placeable? = null,
)
