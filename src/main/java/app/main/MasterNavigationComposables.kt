/*
 * Supplies the composable body for each bottom tab destination. Every lambda ignores both its back
 * stack entry and its destination arguments and only hosts the nested navigation graph for that
 * tab: home hosts MainNavGraph, grants AppNavGraph, offers TelleTixNavGraph and wallet
 * ComposableDestinations. Each tab thus keeps navigation inside its own graph.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.home.navigation.MainNavGraph
import app.navigation.ComposableDestinations
import app.navigation7.AppNavGraph
import app.telletix.TelleTixNavGraph
import fr.valvolio.labaz.ui.common.navigation.destination.GrantsTabDestination
import fr.valvolio.labaz.ui.common.navigation.destination.HomeTabDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OffersTabDestination
import fr.valvolio.labaz.ui.common.navigation.destination.WalletTabDestination

object MasterNavigationComposables {
    val navHomeContent: @Composable (NavBackStackEntry, HomeTabDestination) -> Unit = { _, _ ->
        MainNavGraph.Host()
    }

    val navGrantsContent: @Composable (NavBackStackEntry, GrantsTabDestination) -> Unit = { _, _ ->
        AppNavGraph.Host()
    }

    val navOffersContent: @Composable (NavBackStackEntry, OffersTabDestination) -> Unit = { _, _ ->
        TelleTixNavGraph.Host()
    }

    val navWalletContent: @Composable (NavBackStackEntry, WalletTabDestination) -> Unit = { _, _ ->
        ComposableDestinations.Host()
    }
}
