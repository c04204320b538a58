/*
 * Registers a Compose destination from a NavigationRoute's route, arguments and deep links,
 * handing each back stack entry to the content.
 */
package navigation2

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import navigation.NavigationRoute

internal fun NavGraphBuilder.addDestination(
    destination: NavigationRoute<*>,
    content: @Composable (NavBackStackEntry) -> Unit,
) = composable(destination.route, destination.arguments, destination.deepLinks) { content(it) }
