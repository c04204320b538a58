/*
 * Renders the footer of a paged list from a StatusUiModel: nothing while loading, a clickable
 * loading indicator when empty, and a clickable icon and text block on error. Taps go to onClick,
 * and onMustReload fires from the empty state when its indicator appears.
 */
package app.loader

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.uikit.typography.Body
import app.loader.LabazLoader as LoadingIndicator
import uimodel.StatusUiModel

@Composable
fun PaginationLoader(
    model: StatusUiModel,
    onClick: () -> Unit,
    onMustReload: () -> Unit,
    modifier: Modifier = Modifier
) {
    when (model) {
        // LoadingStatus emits no UI, so onMustReload cannot fire while in this state.
        StatusUiModel.LoadingStatus -> {
            // Nothing to display
        }

        StatusUiModel.EmptyStatus -> Loading(
            retry = onClick,
            onMustReload = onMustReload,
            modifier = modifier
        )

        is StatusUiModel.ErrorStatus -> ErrorLoading(
            retry = {
                if (model.canRetry) {
                    // Taps are dropped when the error status has canRetry set to false.
                    onClick()
                }
            },
            content = {
                Column(
                    modifier = modifier,
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The caller's modifier is applied to this Column, not to the clickable Box
                    // that wraps it.
                    Icon(painter = painterResource(id = model.icon), contentDescription = null)
                    Body(text = model.text)
                }

            },
        )
    }
}

@Composable
private fun Loading(
    retry: () -> Unit,
    onMustReload: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        LoadingIndicator(
            modifier = Modifier
                .clickable { retry() }
        )
        // Asks for the next page as soon as the loader is shown
        LaunchedEffect(Unit) {
            // Keyed on Unit, so this runs once each time the loader enters composition and not on
            // recomposition.
            onMustReload()
        }
    }
}

@Composable
private fun ErrorLoading(
    retry: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The whole box is the tap target, and any retry gating lives in the lambda the caller passes.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .clickable { retry() }
    ) {
        content()
    }
}
