/*
 * Common contract, sealed, for screens and nested graphs that add themselves to a navigation graph
 * under a parent route.
 */
package app.navigation4

import androidx.navigation.NavGraphBuilder

sealed interface NavDestination {
  val path: String
  
  fun addToGraph(navGraphBuilder: NavGraphBuilder, parentRoute: String)
}
