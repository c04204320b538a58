/*
 * Runs navigation commands from inside the composition. It collects the navigator's command flow
 * and passes each command variant to a replaceable callback. The default callbacks call the
 * NavController or start an activity from the current Context.
 */
package app.navigation3

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationDestination
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationGraph

@Composable
fun NavigationHandler(
    navController: NavController,
    navGraph: NavigationGraph,
    onNavigate: (Context, NavigationCommand.Navigate) -> Unit = { _, command ->
        navController.navigate(
            route = command.destination.resolve(navGraph),
            navOptions = command.navOptionsProvider(navController),
            navigatorExtras = command.navigatorExtras,
        )
    },
    onPopBackStack: (Context, NavigationCommand.PopBackStack) -> Unit = { _, command ->
        if (command.destination == null) {
            // Without a destination the popDestination flag is ignored and only the top entry is
            // popped.
            navController.popBackStack()
        } else {
            // The destination class is resolved to a route against the graph; inclusive also
            // removes the matching entry itself.
            navController.popBackStack(
                route = NavigationDestination.resolvedRoute(command.destination, navGraph),
                inclusive = command.popDestination,
            )
        }
    },
    onStartActivity: (Context, NavigationCommand.StartActivity) -> Unit = { context, command ->
        ContextCompat.startActivity(
            context,
            command.intent,
            command.options,
        )
    },
) {
    val context = LocalContext.current

    // Collection restarts when the graph or controller instance changes, so commands reach the
    // current pair.
    LaunchedEffect(navGraph, navController) {
        // Commands are handled one at a time, in the order they were emitted.
        navGraph.navigator.commands.collect { command ->
            when (command) {
                is NavigationCommand.Navigate -> onNavigate(context, command)
                is NavigationCommand.PopBackStack -> onPopBackStack(context, command)
                is NavigationCommand.StartActivity -> onStartActivity(context, command)
            }
        }
    }
}
