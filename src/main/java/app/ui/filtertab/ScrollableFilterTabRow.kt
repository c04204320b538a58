/*
 * Draws the category tabs from a list of tab models and marks the one at selectedTabIndex. A tap
 * only reports its index through onTabSelected. The caller holds the selection and must pass the
 * new index back for the indicator to move.
 */
package app.ui.filtertab

import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import app.theme.LabazTheme as AppTheme
import app.uikit.typography.Headline as headline
import uimodel.LbzTabUiModel

/**
 * Scrollable row of text tabs, chosen by index (the catalog's category tabs). Same look as
 * [FilterTabRow]: transparent background and the primary colour indicator under the selected tab.
 */
@Composable
fun ScrollableFilterTabRow(
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    tabs: List<LbzTabUiModel>,
    modifier: Modifier = Modifier
) {
    // The indicator reads tabPositions[selectedTabIndex], so the index must lie within tabs; an
    // index outside that range throws. The empty divider leaves no line under the row.
    ScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        backgroundColor = Color.Transparent,
        edgePadding = AppTheme.spacing.medium,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
                color = AppTheme.colors.primary
            )
        },
        divider = {}
    ) {
        // A tab gets a semantics content description only when its model has one; otherwise its
        // headline text is what accessibility reads.
        tabs.forEachIndexed { index, tab ->
            Tab(
                selected = index == selectedTabIndex,
                onClick = { onTabSelected(index) },
                modifier = tab.contentDescription?.let { description ->
                    Modifier.semantics { contentDescription = description }
                } ?: Modifier,
                text = { headline(text = tab.text) }
            )
        }
    }
}
