/*
 * Renders a horizontally scrollable row of filter tabs, one per list entry, highlighting the one
 * equal to selectedFilter with a primary-coloured indicator. Clicks hand the tapped filter model
 * back through onFilterClicked, so the caller owns selection state and must pass the new
 * selectedFilter to move the highlight.
 */
package app.ui.filtertab

import androidx.compose.material.Icon
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import app.theme.LabazTheme as AppTheme
import app.uikit.typography.Headline as headline
import uimodel.FilterTabUiModel

@Composable
fun FilterTabRow(
    filters: List<FilterTabUiModel>,
    selectedFilter: FilterTabUiModel,
    onFilterClicked: (FilterTabUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // indexOf matches by equals and takes the first hit; for filters [A, B, C] with B selected
    // this gives 1, which drives both the indicator and the selected flag.
    val selectedIndex = filters.indexOf(selectedFilter)

    // The divider slot is emptied so only the indicator marks selection.
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        backgroundColor = Color.Transparent,
        edgePadding = AppTheme.spacing.medium,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                modifier = Modifier.tabIndicatorOffset(tabPositions[selectedIndex]),
                color = AppTheme.colors.primary
            )
        },
        divider = {}
    ) {
        filters.forEachIndexed { index, filter ->
            FilterTab(
                filter = filter,
                selected = index == selectedIndex,
                onClick = { onFilterClicked(filter) }
            )
        }
    }
}

@Composable
fun FilterTab(
    filter: FilterTabUiModel,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The same colour tints both headline text and icon, so selected tabs switch both to primary.
    val color = if (selected) {
        AppTheme.colors.primary
    } else {
        AppTheme.colors.secondary
    }

    Tab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        text = {
            headline(
                text = filter.name,
                color = color
            )
        },
        icon = {
            Icon(
                painter = painterResource(id = filter.icon),
                contentDescription = null,
                tint = color
            )
        }
    )
}
