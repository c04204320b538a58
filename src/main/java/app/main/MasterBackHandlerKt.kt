/*
 * Overrides system back to move the task to the background; does nothing without an Activity
 * context.
 */
package app.main

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun MasterBackHandler() {
    val activity = LocalContext.current as? Activity
    BackHandler(
        onBack = { activity?.moveTaskToBack(true) }
    )
}
