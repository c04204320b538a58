/*
 * Combines a start destination and other destinations into a navigation graph that can render
 * itself as a Compose NavHost. The merged destination set feeds both the deep links collected from
 * composable destinations and the ComposeGraph that Host builds, whose path becomes the NavHost
 * start route. After registering the graph, Host passes the controller and this graph to
 * NavigationHandler.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation3.Navigator
import app.navigation3.NavigationHandler
import app.navigation4.ComposableDestination
import app.navigation4.ComposeGraph
import app.navigation4.NavDestination
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationDestination.Companion.host

abstract class NavigationGraph(
    private val startDestination: NavDestination,
    otherDestinations: Set<NavDestination>,
) : NavigationDestination {

    constructor(
        startDestination: NavDestination,
        vararg destinations: NavDestination,
    ) : this(startDestination, destinations.toSet())

    val navigator = Navigator()

    /**
     * Adding the start destination keeps it in the set even when the caller left it out, and a
     * duplicate collapses into one entry.
     */
    private val destinations = otherDestinations + startDestination

    internal val deepLinks = destinations
        .filterIsInstance<ComposableDestination>()
        .flatMap { it.deepLinks }

    @Composable
    fun Host(modifier: Modifier = Modifier, navController: NavHostController = rememberNavController()) {
        // Host builds this anew on each recomposition rather than remembering it.
        val routeGraph = buildRouteGraph()
        val startDestinationRoute = routeGraph.path

        NavHost(
            navController = navController,
            startDestination = startDestinationRoute,
            modifier = modifier,
        ) {
            routeGraph.addToGraph(this, parentRoute = "")
        }

        NavigationHandler(navController = navController, navGraph = this)
    }

    internal fun buildRouteGraph() = ComposeGraph(
        path = this::class.host,
        startDestination = startDestination,
        destinations = destinations,
    )

    /**
     * Subclasses cannot override this; it joins the two class hosts with a slash, so hosts a and b
     * give a/b.
     */
    final override fun resolve(navigationGraph: NavigationGraph): String {
        return "${navigationGraph::class.host}/${this::class.host}"
    }
}
