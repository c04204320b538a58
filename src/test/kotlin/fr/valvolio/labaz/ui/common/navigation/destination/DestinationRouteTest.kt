/*
 * Checks that routes built by NavigationGraph and NavigationRoute agree with what Jetpack
 * Navigation matches. The first test registers a two-destination graph in a bare NavHostController
 * and navigates to the resolved route of a destination instance. It then checks the route pattern
 * of the entry it lands on. It also checks that the entry's arguments, decoded with BundleDecoder
 * and the destination's serializer, equal the instance. The second test checks the query string
 * that two optional arguments form.
 */
package fr.valvolio.labaz.ui.common.navigation.destination

import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.navigation4.ComposableDestination
import bundle.codec.BundleDecoder
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.core.model.unit.EuroAmount
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import navigation.NavigationRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A tab graph registers each destination under its class's route pattern; navigating to an
 * instance's resolved route must land on that destination with arguments that decode back to the
 * same instance. A route's optional arguments form one query.
 */
@RunWith(RobolectricTestRunner::class)
class DestinationRouteTest {
    private object TestGraph : NavigationGraph(
        destination(HomeTabDestination::class),
        destination(OrganisationDetailsDestination::class),
    )

    @Test
    fun resolvedRouteReachesItsDestinationWithItsArguments() {
        val navController = NavHostController(ApplicationProvider.getApplicationContext())
        /**
         * A bare controller has no navigator for composable destinations, so ComposeNavigator must
         * be added before the graph is set.
         */
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        // The same graph NavigationGraph.Host hands to its NavHost.
        val routeGraph = TestGraph.buildRouteGraph()
        navController.graph = navController.createGraph(startDestination = routeGraph.path) {
            routeGraph.addToGraph(this, parentRoute = "")
        }
        /**
         * The id holds a '/', so the equality check below also shows that the route carries a
         * slash inside one argument value.
         */
        val destination = OrganisationDetailsDestination(
            PartnerProfile.Id("p/1"),
            GrantBalanceCardUiModel("Aide sport", Grant.Id("g1"), EuroAmount(10000), EuroAmount(3500)),
        )

        navController.navigate(destination.resolve(TestGraph))

        val entry = navController.currentBackStackEntry!!
        assertEquals(
            NavigationDestination.resolvedRoute(OrganisationDetailsDestination::class, TestGraph),
            entry.destination.route,
        )
        assertEquals(
            destination,
            BundleDecoder(entry.arguments!!).decodeValue(OrganisationDetailsDestination.serializer()),
        )
    }

    @Test
    fun secondOptionalArgumentJoinsTheQuery() {
        val details = object : NavigationRoute<Nothing> {
            override val basePath = "details"
            override val arguments = listOf(
                navArgument("tab") { type = NavType.StringType; nullable = true },
                navArgument("page") { type = NavType.IntType; defaultValue = 1 },
            )
        }

        // A nullable argument and one with a default are both optional. The first opens the query
        // with '?', and the second joins it with '&' rather than with a second '?'.
        assertEquals("details?tab={tab}&page={page}", details.route)
    }
}

/**
 * Builds a graph entry from a destination class's route pattern and deep links, with an empty list
 * and no content, which is enough for routing.
 */
private fun destination(type: kotlin.reflect.KClass<out NavigationDestination>) = ComposableDestination(
    NavigationDestination.routeFor(type),
    NavigationDestination.deepLinks(type),
    emptyList(),
) {}
