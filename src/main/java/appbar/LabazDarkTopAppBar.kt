package appbar

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme

/**
 * Flat top app bar on the dark (primary) background: an optional title, an optional navigation
 * icon and trailing actions, drawn in the on-primary colour.
 */
@Composable
fun LabazDarkTopAppBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable AppBarScope.() -> Unit = {},
) {
    TopAppBar(
        title = title,
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = { RowAppBarScope(this).actions() },
        backgroundColor = LabazTheme.colors.primary,
        contentColor = LabazTheme.colors.onPrimary,
        elevation = 0.dp,
    )
}
