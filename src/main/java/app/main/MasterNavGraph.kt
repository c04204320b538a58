/*
 * Registers the four tab screens as one navigation graph. Each tab takes its route and its own
 * deep links from its destination class, plus the deep links of the graph it hosts. On navigation,
 * the lambda built by tabDestination rebuilds the typed destination from the back stack entry and
 * passes both to a MasterNavigationComposables content function.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import app.navigation7.AppNavGraph
import app.home.navigation.MainNavGraph
import app.navigation.ComposableDestinations
import app.telletix.TelleTixNavGraph
import bundle.codec.BundleDecoder
import fr.valvolio.labaz.ui.common.navigation.destination.GrantsTabDestination
import fr.valvolio.labaz.ui.common.navigation.destination.HomeTabDestination
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationDestination
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationGraph
import fr.valvolio.labaz.ui.common.navigation.destination.OffersTabDestination
import fr.valvolio.labaz.ui.common.navigation.destination.WalletTabDestination
import kotlinx.serialization.KSerializer
import app.navigation4.ComposableDestination

object MasterNavGraph : NavigationGraph(
    tabDestination(HomeTabDestination.serializer(), MainNavGraph.deepLinks) { entry, destination ->
        MasterNavigationComposables.navHomeContent(entry, destination)
    },
    tabDestination(GrantsTabDestination.serializer(), AppNavGraph.deepLinks) { entry, destination ->
        MasterNavigationComposables.navGrantsContent(entry, destination)
    },
    tabDestination(OffersTabDestination.serializer(), TelleTixNavGraph.deepLinks) { entry, destination ->
        MasterNavigationComposables.navOffersContent(entry, destination)
    },
    tabDestination(WalletTabDestination.serializer(), ComposableDestinations.deepLinks) { entry, destination ->
        MasterNavigationComposables.navWalletContent(entry, destination)
    }
)

/**
 * The reified T lets the route, the destination deep links and the fallback instance come from the
 * class at runtime. The noinline modifier keeps content as a value captured by
 * ComposableDestination's lambda.
 */
private inline fun <reified T : NavigationDestination> tabDestination(
    serializer: KSerializer<T>,
    deepLinks: List<NavDeepLink>,
    noinline content: @Composable (NavBackStackEntry, T) -> Unit
): ComposableDestination = ComposableDestination(
    NavigationDestination.routeFor(T::class),
    NavigationDestination.deepLinks(T::class),
    deepLinks
) { navBackStackEntry ->
    // Decode the destination from the entry's arguments, else fall back to the object instance
    // or to a constructor without parameters
    val destination = navBackStackEntry.arguments?.let { bundle ->
        BundleDecoder(bundle).decodeSerializableValue(serializer)
    } ?: T::class.objectInstance
        ?: T::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
        ?: throw IllegalStateException()
    // The fallbacks run only when arguments is null, since the decoder returns a non-null T. For
    // example, a tab object reached without arguments resolves through objectInstance, while a
    // class that needs parameters and gets no arguments throws.
    content(navBackStackEntry, destination)
}
