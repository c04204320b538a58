/*
 * Builds a nested navigation graph routed at parent route plus path, then adds it to the parent
 * builder. Children get that route plus "/" as prefix, so the start destination's route matches
 * the graph's start route, and a start destination already in destinations is added once.
 */
package app.navigation4

import androidx.navigation.NavGraphBuilder

data class ComposeGraph(
  override val path: String,
  private val startDestination: NavDestination,
  private val destinations: Set<NavDestination>
): NavDestination {
  override fun addToGraph(navGraphBuilder: NavGraphBuilder, parentRoute: String) {
    val newGraphParentRoute = parentRoute + path
    val graphBuilder = NavGraphBuilder(
      navGraphBuilder.provider,
      parentRoute + path + "/" + startDestination.path,
      newGraphParentRoute
    )
    (destinations + startDestination).forEach { navDestination ->
      navDestination.addToGraph(graphBuilder, "$parentRoute$path/")
    }
    
    navGraphBuilder.destination(graphBuilder)
  }
}
