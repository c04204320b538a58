/*
 * Keeps the notifications icon composable as one shared lambda, and loads its painter and content
 * description from app.uikit resources.
 */
package ui.button

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.uikit.R

object NotificationsIconButtonSingletons {
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_notifications),
            contentDescription = stringResource(R.string.notifications_content_description),
        )
    }
}
