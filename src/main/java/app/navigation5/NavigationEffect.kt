/*
 * Collects navigation commands from a shared flow inside a launched effect. Each command goes to a
 * NavigationEventCollector built with the controller, the custom tabs intent and the current
 * Android context.
 */
package app.navigation5

import android.content.Context
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.navigation6.NavigatorCommand
import kotlinx.coroutines.flow.SharedFlow

/**
 * Listens to navigation commands issued by [navigationFlow] and calls their respective wrapper
 * around NavController.
 */
@Composable
fun NavigationEffect(
    navController: NavController,
    navigationFlow: SharedFlow<NavigatorCommand>,
    customTabsIntent: CustomTabsIntent,
) {
    val currentNavController by rememberUpdatedState(navController)
    val context: Context = LocalContext.current
    // The effect restarts when the flow or the controller changes, which cancels the old
    // collection. Since a SharedFlow never completes, collect keeps running until that
    // cancellation.
    LaunchedEffect(navigationFlow, currentNavController) {
        navigationFlow.collect(
            NavigationEventCollector(
                navController,
                customTabsIntent,
                context,
            ),
        )
    }
}
