package appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme

/**
 * Flat top app bar on the light background: an optional title, a navigation icon (back or close)
 * and trailing actions, drawn in the primary text colour.
 */
@Composable
fun LabazLightTopAppBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = actions,
        backgroundColor = LabazTheme.colors.background,
        contentColor = LabazTheme.colors.primaryText,
        elevation = 0.dp,
    )
}
