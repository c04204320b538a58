package appbar

import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LabazTheme
import ui.button.BackIconButton
import ui.button.CloseIconButton
import uimodel.BaseUiModel
import uimodel.ContentStatus

/**
 * Top bar of a screen whose content arrives as a [ContentStatus]. Once the content is loaded its
 * navigation type decides the buttons: back where it can go back, close where it can close, both
 * calling [onRetry]. While the content failed, a close button calls [onErrorRetry].
 */
@Composable
fun ContentStatusAppBar(
    status: ContentStatus<BaseUiModel>,
    onRetry: () -> Unit,
    onErrorRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val navigation = status.contentOrNull?.navigationType
    TopAppBar(
        title = {},
        modifier = modifier,
        navigationIcon = if (navigation?.canGoBack == true) {
            { BackIconButton(onClick = onRetry, tint = LabazTheme.colors.onPrimary) }
        } else null,
        actions = {
            if (navigation?.canClose == true) {
                CloseIconButton(onClick = onRetry, tint = LabazTheme.colors.onPrimary)
            } else if (status is ContentStatus.ErrorState) {
                CloseIconButton(onClick = onErrorRetry, tint = LabazTheme.colors.onPrimary)
            }
        },
        backgroundColor = LabazTheme.colors.surface,
        contentColor = LabazTheme.colors.onPrimary,
        elevation = 0.dp,
    )
}
