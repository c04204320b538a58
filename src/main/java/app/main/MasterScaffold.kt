/*
 * Builds a Material Scaffold whose top bar is MasterAppBar, given the account and notifications
 * callbacks. The body is left to the caller's content, which receives the Scaffold's padding.
 */
package app.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import app.theme.LabazTheme

@Composable
fun MasterScaffold(
    onAccountClick: () -> Unit,
    onNotificationsClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    shape: Shape = LabazTheme.shapes.mediumCorners,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = { MasterAppBar(onAccount = onAccountClick, onSupport = onNotificationsClick, modifier = Modifier.clip(shape)) },
        content = content
    )
}
