/*
 * Composes a navigation host together with an effect that carries out the navigation commands
 * arriving on a shared flow. Both are driven by the same nav controller.
 */
package app.navigation5

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation6.NavigatorCommand
import kotlinx.coroutines.flow.SharedFlow

/**
 * A wrapper around [NavHost] that automatically dispatch events sent via [NavigatorCommand].
 *
 */
@Composable
fun AutoNavHost(
    startDestination: String,
    navigationFlow: SharedFlow<NavigatorCommand>,
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder().build(),
    builder: NavGraphBuilder.() -> Unit,
) {
    // The host and the effect get the same controller, so commands act on the graph built here. By
    // default that controller is remembered across recompositions.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        builder = builder,
    )
    NavigationEffect(
        navController = navController,
        navigationFlow = navigationFlow,
        customTabsIntent = customTabsIntent,
    )
}
