package app.home.navigation

import androidx.navigation.navDeepLink
import app.navigation4.ComposableDestination
import app.home.navigation.HomeNavigationGraphComposables as MainNavGraphContent
import bundle.codec.BundleDecoder
import fr.valvolio.labaz.ui.common.navigation.destination.ContestDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.GrantDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.HomeDestination
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationDestination
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationGraph
import fr.valvolio.labaz.ui.common.navigation.destination.ZalneRixDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OfferDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.MelteVanFormDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationCatalogDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.PrivateLinkDestination
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationDestination
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationResultDestination

/**
 * Each destination decodes its arguments from the back stack entry's bundle; when there is
 * no bundle, it falls back to the object instance or a no-argument constructor.
 */
object MainNavGraph : NavigationGraph(
    ComposableDestination(
        NavigationDestination.routeFor(HomeDestination::class),
        NavigationDestination.deepLinks(HomeDestination::class),
        listOf(
            navDeepLink { uriPattern = "labaz://home" },
            navDeepLink { uriPattern = "labaz://closeAuthentication" },
        ),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            BundleDecoder(it).decodeSerializableValue(HomeDestination.serializer())
        } ?: HomeDestination::class.objectInstance
            ?: HomeDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        // The content function gets both the raw back stack entry and the decoded HomeDestination,
        // so it does not need to decode the bundle itself.
        MainNavGraphContent.homeLambda(navBackStackEntry, destination)
    },
    ComposableDestination(
        NavigationDestination.routeFor(GrantDetailsDestination::class),
        NavigationDestination.deepLinks(GrantDetailsDestination::class),
        emptyList(),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            // `constructors.firstOrNull { it.parameters.isEmpty() }` only matches a constructor
            // with zero Kotlin parameters. A class such as `class X(val id: String = "")` has one
            // optional parameter, so it is skipped. Without a bundle, that case falls through to
            // the IllegalStateException.
            BundleDecoder(it).decodeSerializableValue(GrantDetailsDestination.serializer())
        } ?: GrantDetailsDestination::class.objectInstance
            ?: GrantDetailsDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        // The thrown exception carries no message. When decoding cannot produce a value, the stack
        // trace pointing into this lambda is the only clue to which destination failed.
        MainNavGraphContent.grantDetailsLambda(navBackStackEntry, destination)
    },
    ComposableDestination(
        NavigationDestination.routeFor(OrganisationCatalogDestination::class),
        NavigationDestination.deepLinks(OrganisationCatalogDestination::class),
        emptyList(),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            // `serializer()` is called on each concrete type. That is why the decode chain is
            // written out again for every destination instead of being shared through one generic
            // helper.
            BundleDecoder(it).decodeSerializableValue(OrganisationCatalogDestination.serializer())
        } ?: OrganisationCatalogDestination::class.objectInstance
            ?: OrganisationCatalogDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        // The organisation catalog screen adds no URI patterns of its own (an empty list). Any
        // deep link it has comes only from `NavigationDestination.deepLinks`.
        MainNavGraphContent.organisationCatalogLambda(navBackStackEntry, destination)
    },
    ComposableDestination(
        NavigationDestination.routeFor(SearchOrganisationDestination::class),
        NavigationDestination.deepLinks(SearchOrganisationDestination::class),
        emptyList(),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            BundleDecoder(it).decodeSerializableValue(SearchOrganisationDestination.serializer())
        } ?: SearchOrganisationDestination::class.objectInstance
            ?: SearchOrganisationDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        // The search screen and the result screen at the next block are separate routes, each with
        // its own destination type and its own content function.
        MainNavGraphContent.searchOrganisationLambda(navBackStackEntry, destination)
    },
    ComposableDestination(
        NavigationDestination.routeFor(SearchOrganisationResultDestination::class),
        NavigationDestination.deepLinks(SearchOrganisationResultDestination::class),
        emptyList(),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            BundleDecoder(it).decodeSerializableValue(SearchOrganisationResultDestination.serializer())
        } ?: SearchOrganisationResultDestination::class.objectInstance
            ?: SearchOrganisationResultDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        MainNavGraphContent.searchOrganisationResultLambda(navBackStackEntry, destination)
    },
    ComposableDestination(
        NavigationDestination.routeFor(OrganisationDetailsDestination::class),
        NavigationDestination.deepLinks(OrganisationDetailsDestination::class),
        emptyList(),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            // The organisation details screen also passes an empty extra list, so it can be
            // reached through in-app navigation or through whatever `deepLinks` returns for its
            // class.
            BundleDecoder(it).decodeSerializableValue(OrganisationDetailsDestination.serializer())
        } ?: OrganisationDetailsDestination::class.objectInstance
            ?: OrganisationDetailsDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        MainNavGraphContent.organisationDetailsLambda(navBackStackEntry, destination)
    },
    ComposableDestination(
        NavigationDestination.routeFor(ContestDetailsDestination::class),
        NavigationDestination.deepLinks(ContestDetailsDestination::class),
        listOf(
            navDeepLink { uriPattern = "labaz://home/contest/{contestId}" },
        ),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            BundleDecoder(it).decodeSerializableValue(ContestDetailsDestination.serializer())
        } ?: ContestDetailsDestination::class.objectInstance
            ?: ContestDetailsDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        MainNavGraphContent.contestDetailsLambda(navBackStackEntry, destination)
    },
    ComposableDestination(
        NavigationDestination.routeFor(MelteVanFormDestination::class),
        NavigationDestination.deepLinks(MelteVanFormDestination::class),
        emptyList(),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            // This form screen follows the same decode order as the others and adds no explicit
            // URI patterns.
            BundleDecoder(it).decodeSerializableValue(MelteVanFormDestination.serializer())
        } ?: MelteVanFormDestination::class.objectInstance
            ?: MelteVanFormDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        MainNavGraphContent.melteVanFormLambda(navBackStackEntry, destination)
    },
    ComposableDestination(
        NavigationDestination.routeFor(ZalneRixDestination::class),
        NavigationDestination.deepLinks(ZalneRixDestination::class),
        emptyList(),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            BundleDecoder(it).decodeSerializableValue(ZalneRixDestination.serializer())
        } ?: ZalneRixDestination::class.objectInstance
            ?: ZalneRixDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        // The decoded ZalneRixDestination goes to `zalneRixLambda` unchanged, together with the
        // back stack entry.
        MainNavGraphContent.zalneRixLambda(navBackStackEntry, destination)
    },
    ComposableDestination(
        NavigationDestination.routeFor(OfferDetailsDestination::class),
        NavigationDestination.deepLinks(OfferDetailsDestination::class),
        listOf(
            navDeepLink { uriPattern = "labaz://home/offer/{offerId}" },
        ),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            BundleDecoder(it).decodeSerializableValue(OfferDetailsDestination.serializer())
        } ?: OfferDetailsDestination::class.objectInstance
            ?: OfferDetailsDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        MainNavGraphContent.offerDetailsLambda(navBackStackEntry, destination)
    },
    ComposableDestination(
        NavigationDestination.routeFor(PrivateLinkDestination::class),
        NavigationDestination.deepLinks(PrivateLinkDestination::class),
        emptyList(),
    ) { navBackStackEntry ->
        val destination = navBackStackEntry.arguments?.let {
            BundleDecoder(it).decodeSerializableValue(PrivateLinkDestination.serializer())
        } ?: PrivateLinkDestination::class.objectInstance
            ?: PrivateLinkDestination::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
            ?: throw IllegalStateException()
        MainNavGraphContent.privateLinkLambda(navBackStackEntry, destination)
    },
)
