/*
 * Builds the app's navigation graph from a grants start destination and six further composable
 * destinations. Each one is keyed by its destination class. The route path and arguments come from
 * NavigationDestination, and a lambda renders the screen. Each lambda wraps a composable from
 * GrantsNavigationSingletons in a per-type Content class. When a screen renders, that class
 * rebuilds a typed destination from the back stack entry's argument bundle through BundleDecoder
 * and passes it to the composable, with the entry as receiver. startDestination() and
 * destinations() run while AppNavGraph's supertype is being constructed.
 */
package app.navigation7

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.navDeepLink
import bundle.codec.BundleDecoder
import app.navigation4.ComposableDestination
import app.navigation4.NavDestination
import fr.valvolio.labaz.ui.common.navigation.destination.GrantDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.GrantsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationDestination
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationGraph
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationCatalogDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.PrivateLinkDestination
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationDestination
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationResultDestination

/**
 * Both constructor arguments read GrantsNavigationSingletons, so that object must exist before
 * AppNavGraph is first accessed. The start destination is passed on its own and is not
 * repeated in destinations().
 */
object AppNavGraph : NavigationGraph(startDestination = startDestination(), destinations = destinations()) {

    /**
     * Holds the only deep link declared in this graph; it is attached to the start destination
     * alone.
     */
    object GrantsDeepLink {
        /**
         * Called by navDeepLink with its DSL builder. The pattern has no placeholders, so a link
         * matching it opens the grants screen without supplying arguments.
         */
        fun applyDeepLink(builder: NavDeepLinkDslBuilder) {
            builder.uriPattern = "labaz://grants"
        }
    }

    /**
     * Wraps the grants composable, an extension on NavBackStackEntry that receives the decoded
     * destination. A new instance is created each time the start destination's content lambda
     * runs.
     */
    class GrantsDestinationContent(
        private val content: @Composable NavBackStackEntry.(GrantsDestination) -> Unit,
    ) {
        /**
         * Resolves the destination in a fixed order: decoded bundle, then Kotlin object instance,
         * then no-argument constructor, else failure.
         */
        @Composable
        fun render(navBackStackEntry: NavBackStackEntry) {
            // The bundle may be null if the entry was created without arguments; the let below
            // then skips decoding.
            val destinationArgs = navBackStackEntry.arguments
            val argumentBundle = destinationArgs
            // Without decodable arguments, use the object instance or a no-argument constructor.
            val destination =
                argumentBundle?.let { BundleDecoder(it).decodeValue(GrantsDestination.serializer()) }
                    ?: GrantsDestination::class.objectInstance
                    ?: GrantsDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
                    ?: throw IllegalStateException()
            // The entry becomes the receiver, so the composable can read the entry's own state
            // along with the typed destination.
            content(navBackStackEntry, destination)
        }
    }

    /**
     * Same resolution as GrantsDestinationContent, typed to GrantDetailsDestination; its
     * composable comes from grantDetailsRoute.
     */
    class GrantDetailsDestinationContent(
        private val content: @Composable NavBackStackEntry.(GrantDetailsDestination) -> Unit,
    ) {
        /**
         * If the bundle is null and the class is neither an object nor has an empty constructor,
         * this throws an IllegalStateException with no message. KFunction.parameters also counts
         * parameters that have defaults. So a constructor whose only parameter is id: Int = 0
         * still fails the isEmpty() check.
         */
        @Composable
        fun render(navBackStackEntry: NavBackStackEntry) {
            val destinationArgs = navBackStackEntry.arguments
            val argumentBundle = destinationArgs
            // Without decodable arguments, use the object instance or a no-argument constructor.
            val destination =
                argumentBundle?.let { BundleDecoder(it).decodeValue(GrantDetailsDestination.serializer()) }
                    ?: GrantDetailsDestination::class.objectInstance
                    ?: GrantDetailsDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
                    ?: throw IllegalStateException()
            content(navBackStackEntry, destination)
        }
    }

    /**
     * Same resolution, typed to OrganisationCatalogDestination; its composable comes from
     * organisationCatalogRoute.
     */
    class OrganisationCatalogDestinationContent(
        private val content: @Composable NavBackStackEntry.(OrganisationCatalogDestination) -> Unit,
    ) {
        /**
         * For an object destination with a null bundle, objectInstance returns that singleton and
         * the constructor lookup is never reached.
         */
        @Composable
        fun render(navBackStackEntry: NavBackStackEntry) {
            val destinationArgs = navBackStackEntry.arguments
            val argumentBundle = destinationArgs
            // Without decodable arguments, use the object instance or a no-argument constructor.
            val destination =
                argumentBundle?.let { BundleDecoder(it).decodeValue(OrganisationCatalogDestination.serializer()) }
                    ?: OrganisationCatalogDestination::class.objectInstance
                    ?: OrganisationCatalogDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
                    ?: throw IllegalStateException()
            content(navBackStackEntry, destination)
        }
    }

    /**
     * Same resolution, typed to SearchOrganisationDestination; its composable comes from
     * searchOrganisationRoute.
     */
    class SearchOrganisationDestinationContent(
        private val content: @Composable NavBackStackEntry.(SearchOrganisationDestination) -> Unit,
    ) {
        @Composable
        fun render(navBackStackEntry: NavBackStackEntry) {
            val destinationArgs = navBackStackEntry.arguments
            val argumentBundle = destinationArgs
            // Without decodable arguments, use the object instance or a no-argument constructor.
            val destination =
                argumentBundle?.let { BundleDecoder(it).decodeValue(SearchOrganisationDestination.serializer()) }
                    ?: SearchOrganisationDestination::class.objectInstance
                    ?: SearchOrganisationDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
                    ?: throw IllegalStateException()
            content(navBackStackEntry, destination)
        }
    }

    /**
     * Same resolution, typed to SearchOrganisationResultDestination; its composable comes from
     * searchOrganisationResultRoute.
     */
    class SearchOrganisationResultDestinationContent(
        private val content: @Composable NavBackStackEntry.(SearchOrganisationResultDestination) -> Unit,
    ) {
        /**
         * Any fields the result screen needs must be in the entry's bundle under the names the
         * serializer expects, or decoding cannot rebuild them.
         */
        @Composable
        fun render(navBackStackEntry: NavBackStackEntry) {
            val destinationArgs = navBackStackEntry.arguments
            val argumentBundle = destinationArgs
            // Without decodable arguments, use the object instance or a no-argument constructor.
            val destination =
                argumentBundle?.let { BundleDecoder(it).decodeValue(SearchOrganisationResultDestination.serializer()) }
                    ?: SearchOrganisationResultDestination::class.objectInstance
                    ?: SearchOrganisationResultDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
                    ?: throw IllegalStateException()
            content(navBackStackEntry, destination)
        }
    }

    /**
     * Same resolution, typed to OrganisationDetailsDestination; its composable comes from
     * organisationDetailsRoute.
     */
    class OrganisationDetailsDestinationContent(
        private val content: @Composable NavBackStackEntry.(OrganisationDetailsDestination) -> Unit,
    ) {
        @Composable
        fun render(navBackStackEntry: NavBackStackEntry) {
            val destinationArgs = navBackStackEntry.arguments
            val argumentBundle = destinationArgs
            // Without decodable arguments, use the object instance or a no-argument constructor.
            val destination =
                argumentBundle?.let { BundleDecoder(it).decodeValue(OrganisationDetailsDestination.serializer()) }
                    ?: OrganisationDetailsDestination::class.objectInstance
                    ?: OrganisationDetailsDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
                    ?: throw IllegalStateException()
            content(navBackStackEntry, destination)
        }
    }

    /**
     * Same resolution, typed to PrivateLinkDestination; its composable comes from
     * privateLinkRoute.
     */
    class PrivateLinkDestinationContent(
        private val content: @Composable NavBackStackEntry.(PrivateLinkDestination) -> Unit,
    ) {
        /**
         * This screen has no deep link in this graph, so it is only entered by navigating with a
         * PrivateLinkDestination built in code.
         */
        @Composable
        fun render(navBackStackEntry: NavBackStackEntry) {
            val destinationArgs = navBackStackEntry.arguments
            val argumentBundle = destinationArgs
            // Without decodable arguments, use the object instance or a no-argument constructor.
            val destination =
                argumentBundle?.let { BundleDecoder(it).decodeValue(PrivateLinkDestination.serializer()) }
                    ?: PrivateLinkDestination::class.objectInstance
                    ?: PrivateLinkDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
                    ?: throw IllegalStateException()
            content(navBackStackEntry, destination)
        }
    }
}

/**
 * Builds the grants start destination. It is the one entry with a deep link, built from the
 * GrantsDeepLink object.
 */
private fun startDestination(): ComposableDestination {
    // Reading the singleton here initialises it before the ComposableDestination is built. The
    // content lambda then captures this reference.
    val navigationSingletons = GrantsNavigationSingletons
    // The path and arguments both come from the GrantsDestination class. Navigating to a
    // GrantsDestination value must therefore produce a route matching this path for the entry to
    // resolve here.
    return ComposableDestination(
        path = NavigationDestination.routeFor(GrantsDestination::class),
        arguments = NavigationDestination.deepLinks(GrantsDestination::class),
        deepLinks = listOf(navDeepLink(AppNavGraph.GrantsDeepLink::applyDeepLink)),
        content = { navBackStackEntry ->
            AppNavGraph.GrantsDestinationContent(navigationSingletons.grantsRoute).render(navBackStackEntry)
        },
    )
}

/**
 * Returns the six non-start destinations in a fixed order. Each pairs a route derived from its
 * destination class with a content lambda, and every entry passes an empty deep link list.
 */
private fun destinations(): Array<NavDestination> {
    // The route properties are read inside each lambda, so they are looked up each time a
    // destination renders, not when this array is built.
    val navigationSingletons = GrantsNavigationSingletons
    // Every entry repeats the same shape: path and arguments from the same destination class, and
    // a Content wrapper of the matching type. A new screen needs an entry here plus a Content
    // class in AppNavGraph.
    return arrayOf(
        ComposableDestination(
            path = NavigationDestination.routeFor(GrantDetailsDestination::class),
            arguments = NavigationDestination.deepLinks(GrantDetailsDestination::class),
            deepLinks = emptyList(),
            content = { navBackStackEntry ->
                AppNavGraph.GrantDetailsDestinationContent(navigationSingletons.grantDetailsRoute).render(navBackStackEntry)
            },
        ),
        ComposableDestination(
            path = NavigationDestination.routeFor(OrganisationCatalogDestination::class),
            arguments = NavigationDestination.deepLinks(OrganisationCatalogDestination::class),
            deepLinks = emptyList(),
            content = { navBackStackEntry ->
                AppNavGraph.OrganisationCatalogDestinationContent(navigationSingletons.organisationCatalogRoute).render(navBackStackEntry)
            },
        ),
        ComposableDestination(
            path = NavigationDestination.routeFor(SearchOrganisationDestination::class),
            arguments = NavigationDestination.deepLinks(SearchOrganisationDestination::class),
            deepLinks = emptyList(),
            content = { navBackStackEntry ->
                AppNavGraph.SearchOrganisationDestinationContent(navigationSingletons.searchOrganisationRoute).render(navBackStackEntry)
            },
        ),
        ComposableDestination(
            path = NavigationDestination.routeFor(SearchOrganisationResultDestination::class),
            arguments = NavigationDestination.deepLinks(SearchOrganisationResultDestination::class),
            deepLinks = emptyList(),
            content = { navBackStackEntry ->
                AppNavGraph.SearchOrganisationResultDestinationContent(navigationSingletons.searchOrganisationResultRoute).render(navBackStackEntry)
            },
        ),
        ComposableDestination(
            path = NavigationDestination.routeFor(OrganisationDetailsDestination::class),
            arguments = NavigationDestination.deepLinks(OrganisationDetailsDestination::class),
            deepLinks = emptyList(),
            content = { navBackStackEntry ->
                AppNavGraph.OrganisationDetailsDestinationContent(navigationSingletons.organisationDetailsRoute).render(navBackStackEntry)
            },
        ),
        ComposableDestination(
            path = NavigationDestination.routeFor(PrivateLinkDestination::class),
            arguments = NavigationDestination.deepLinks(PrivateLinkDestination::class),
            deepLinks = emptyList(),
            content = { navBackStackEntry ->
                AppNavGraph.PrivateLinkDestinationContent(navigationSingletons.privateLinkRoute).render(navBackStackEntry)
            },
        ),
    )
}
