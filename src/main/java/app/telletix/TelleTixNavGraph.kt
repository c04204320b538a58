package app.telletix

import androidx.navigation.navDeepLink
import app.navigation4.ComposableDestination
import bundle.codec.BundleDecoder
import fr.valvolio.labaz.ui.common.navigation.destination.ContestDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationDestination
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationGraph
import fr.valvolio.labaz.ui.common.navigation.destination.ZalneRixDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OfferDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OffersDestination
import fr.valvolio.labaz.ui.common.navigation.destination.MelteVanFormDestination
import fr.valvolio.labaz.ui.common.navigation.destination.PrivateLinkDestination

// Each destination is decoded from the back stack entry's arguments, falling back to
// the object instance or a no-argument constructor.
object TelleTixNavGraph : NavigationGraph(
    ComposableDestination(
        NavigationDestination.routeFor(OffersDestination::class),
        NavigationDestination.deepLinks(OffersDestination::class),
        listOf(navDeepLink { uriPattern = "labaz://telleTix" }),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            // Only a null arguments bundle skips this decode and reaches the fallbacks, because
            // the Elvis operator reacts to null alone. If the bundle exists but does not fit the
            // serializer, the exception is not caught here.
            BundleDecoder(it).decodeSerializableValue(OffersDestination.serializer())
        } ?: OffersDestination::class.objectInstance
            ?: OffersDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        // The content function gets the raw entry as well as the decoded destination, so it can
        // still use entry-scoped state alongside the typed arguments.
        OffersNavigationLambdas.offersDestinationLambda(navBackStackEntry, destination)
    },
    ComposableDestination(
        NavigationDestination.routeFor(ContestDetailsDestination::class),
        NavigationDestination.deepLinks(ContestDetailsDestination::class),
        listOf(navDeepLink { uriPattern = "labaz://telleTix/contest/{contestId}" }),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            BundleDecoder(it).decodeSerializableValue(ContestDetailsDestination.serializer())
        } ?: ContestDetailsDestination::class.objectInstance
            ?: ContestDetailsDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        // The contest screen is dispatched through the same lambda holder as the offers list.
        OffersNavigationLambdas.contestDetailsLambda(navBackStackEntry, destination)
    },
    ComposableDestination(
        NavigationDestination.routeFor(MelteVanFormDestination::class),
        NavigationDestination.deepLinks(MelteVanFormDestination::class),
        emptyList(),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            // This entry passes emptyList() for extra URI patterns, so it can be reached only by
            // its route or by the links from NavigationDestination.deepLinks.
            BundleDecoder(it).decodeSerializableValue(MelteVanFormDestination.serializer())
        } ?: MelteVanFormDestination::class.objectInstance
            ?: MelteVanFormDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        // By this line the destination is never null. The last fallback throws an
        // IllegalStateException without a message.
        OffersNavigationLambdas.melteVanFormLambda(navBackStackEntry, destination)
    },
    ComposableDestination(
        NavigationDestination.routeFor(ZalneRixDestination::class),
        NavigationDestination.deepLinks(ZalneRixDestination::class),
        emptyList(),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            // If ZalneRixDestination is a Kotlin object and the arguments are null, objectInstance
            // returns that singleton. A regular class instead needs a constructor with zero
            // parameters, or the chain throws.
            BundleDecoder(it).decodeSerializableValue(ZalneRixDestination.serializer())
        } ?: ZalneRixDestination::class.objectInstance
            ?: ZalneRixDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        // The ZalneRix screen is dispatched with its decoded destination.
        OffersNavigationLambdas.zalneRixLambda(navBackStackEntry, destination)
    },
    ComposableDestination(
        NavigationDestination.routeFor(OfferDetailsDestination::class),
        NavigationDestination.deepLinks(OfferDetailsDestination::class),
        listOf(navDeepLink { uriPattern = "labaz://telleTix/offer/{offerId}" }),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            BundleDecoder(it).decodeSerializableValue(OfferDetailsDestination.serializer())
        } ?: OfferDetailsDestination::class.objectInstance
            ?: OfferDetailsDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        // The offer details screen is dispatched with its decoded destination.
        OffersNavigationLambdas.offerDetailsLambda(navBackStackEntry, destination)
    },
    ComposableDestination(
        NavigationDestination.routeFor(PrivateLinkDestination::class),
        NavigationDestination.deepLinks(PrivateLinkDestination::class),
        emptyList(),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            // Like the form and ZalneRix entries, this one adds no explicit URI pattern.
            BundleDecoder(it).decodeSerializableValue(PrivateLinkDestination.serializer())
        } ?: PrivateLinkDestination::class.objectInstance
            ?: PrivateLinkDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        // This is the last of the six dispatches, so every entry is matched to exactly one content
        // function.
        OffersNavigationLambdas.privateLinkLambda(navBackStackEntry, destination)
    },
)
