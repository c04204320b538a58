/*
 * Lays out one caller-drawn indicator per page in a spaced row, telling each one whether it is the
 * current page.
 */
package uikit.pager

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun PagerIndicator(
    pageCount: Int,
    currentPage: Int,
    modifier: Modifier = Modifier,
    spacing: Dp = 8.dp,
    singlePageIndicator: @Composable (Boolean) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // If currentPage is out of range, no indicator is marked selected; if pageCount is zero or
        // less, nothing is drawn.
        repeat(pageCount) { iteration ->
            singlePageIndicator(iteration == currentPage)
        }
    }
}
