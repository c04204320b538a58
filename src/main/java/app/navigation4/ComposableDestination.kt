/*
 * Registers one composable screen in a navigation graph under the route made from the parent route
 * followed by path. The screen keeps its arguments and deep links, and each back stack entry is
 * handed to content.
 */
package app.navigation4

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

data class ComposableDestination(
  override val path: String,
  private val arguments: List<NamedNavArgument>,
  val deepLinks: List<NavDeepLink>,
  private val content: @Composable (NavBackStackEntry) -> Unit
): NavDestination {
  override fun addToGraph(navGraphBuilder: NavGraphBuilder, parentRoute: String) {
    navGraphBuilder.composable(
      parentRoute + path,
      arguments,
      deepLinks
    ) { content(it) }
  }
}
