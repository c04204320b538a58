package app.navigation4

import androidx.compose.runtime.Composable
import r3.NamedNavArgument
import r3.NavBackStackEntry
import r3.NavDeepLink
import r3.NavGraphBuilder
import t3.composable

data class ComposableDestination(
  override val path: String,
  private val arguments: List<NamedNavArgument>,
  val deepLinks: List<NavDeepLink>,
  private val content: @Composable NavBackStackEntry.() -> Unit
): NavDestination {
  override fun addToGraph(navGraphBuilder: NavGraphBuilder, parentRoute: String) {
    // Registers under parentRoute + path, e.g. "home/" + "details" gives route "home/details".
    navGraphBuilder.composable(
      parentRoute + path,
      arguments,
      deepLinks,
      content
    )
  }
}
