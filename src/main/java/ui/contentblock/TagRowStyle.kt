package ui.contentblock

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Gaps of a wrapping row of tags: between two tags of a line, and between two lines.
 */
data class TagRowStyle(
    val itemSpacing: Dp,
    val lineSpacing: Dp,
) {
    companion object {
        /**
         * 8dp both ways, the gap the tag flow uses.
         */
        val Default = TagRowStyle(itemSpacing = 8.dp, lineSpacing = 8.dp)
    }
}
