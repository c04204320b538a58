/*
 * Draws a bottom navigation bar with one item per section, rounded only at the top corners. It
 * holds no selection of its own: it highlights whichever section the caller passes as
 * currentSection and reports taps through onSectionChange, so the caller must update its state and
 * recompose for the highlight to move.
 */
package navigationbar

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import app.navigation.NavigationItem
import app.uikit.typography.Caption

@Composable
internal fun <S : NavigationItem> LabazNavigationBar(
    sections: Array<S>,
    currentSection: S,
    onSectionChange: (S) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip is appended after the caller's modifier, so the caller's size or padding applies
    // first and then the top corners are rounded.
    BottomNavigation(
        modifier = modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        backgroundColor = LabazTheme.colors.background,
    ) {
        // Items follow array order. Selection uses equality, so if currentSection is missing from
        // sections, no item is highlighted. Tapping the already selected item still calls
        // onSectionChange.
        sections.forEach { section ->
            BottomNavigationItem(
                selected = currentSection == section,
                onClick = { onSectionChange(section) },
                icon = { Icon(painterResource(section.icon), contentDescription = null) },
                label = {
                    Caption(
                        stringResource(section.label),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                selectedContentColor = LabazTheme.colors.primary,
            )
        }
    }
}
