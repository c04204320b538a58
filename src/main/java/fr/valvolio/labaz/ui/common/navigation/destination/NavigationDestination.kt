/*
 * Sealed root for the serializable destinations; it builds route strings from class qualified
 * names plus DestinationRoutes output. resolve builds a route for one instance under the graph's
 * host. routeFor and resolvedRoute give class-level patterns, and resolvedRoute adds the graph
 * host and a slash in front.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import kotlin.reflect.KClass
import kotlinx.serialization.Serializable
import androidx.navigation.NamedNavArgument
import routing.DestinationRoutes

@Serializable sealed interface NavigationDestination {
  // Graph host, then this destination's host and serialized route, without its "/SimpleName" segment.
  fun resolve(navigationGraph: NavigationGraph): String =
    (navigationGraph::class.host + "/" + this::class.host +
        DestinationRoutes.route(this, NavigationDestination::class))
      .replace("/" + (this::class.simpleName ?: ""), "")

  companion object {
    const val deepLinkScheme: String = "labaz://"

    fun <D : NavigationDestination> deepLinks(destination: KClass<D>): List<NamedNavArgument> =
      DestinationRoutes.navArguments(destination)

    // requireNotNull throws IllegalArgumentException for classes with no qualified name, such as
    // local or anonymous ones.
    val KClass<out NavigationDestination>.host: String
      get() = requireNotNull(qualifiedName)

    fun <D : NavigationDestination> routeFor(destination: KClass<D>): String =
      destination.host + DestinationRoutes.routePattern(destination)

    // Unlike resolve, nothing is removed here, so any simple-name segment in the pattern stays.
    fun <D : NavigationDestination> resolvedRoute(
      destination: KClass<D>,
      navigationGraph: NavigationGraph,
    ): String = navigationGraph::class.host + "/" + routeFor(destination)
  }
}
