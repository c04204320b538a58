package appbar

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uimodel.BaseUiModel
import uimodel.ContentStatus

/**
 * Top bar of the search screen. Its buttons follow the navigation type of the shown sub-screen:
 * back ([onReset]) where it can go back, close ([onConfirm]) where it can close; while the
 * content is not loaded it shows neither.
 */
@Composable
fun SearchAppBar(
    state: ContentStatus<BaseUiModel>,
    onConfirm: () -> Unit,
    onReset: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val navigation = state.contentOrNull?.navigationType
    TopAppBar(
        title = {},
        modifier = modifier,
        navigationIcon = if (navigation?.canGoBack == true) {
            { IconButton(onClick = onReset) { Icon(Icons.Filled.ArrowBack, contentDescription = null) } }
        } else null,
        actions = {
            if (navigation?.canClose == true) {
                IconButton(onClick = onConfirm) { Icon(Icons.Filled.Close, contentDescription = null) }
            }
        },
    )
}
