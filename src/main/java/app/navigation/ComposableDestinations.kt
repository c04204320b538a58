/*
 * Registers the navigation screens by wrapping each destination type into a ComposableDestination
 * that renders the matching WalletNavigationComposables function. Each route and its generated
 * deep links come from NavigationDestination helpers keyed by the destination class. When a screen
 * is shown, the entry's arguments bundle is decoded into the typed destination through
 * BundleDecoder and the class's serializer, and that object is passed with the entry to the
 * content function.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import bundle.codec.BundleDecoder
import app.navigation4.ComposableDestination
import fr.valvolio.labaz.ui.common.navigation.destination.EventTicketDetailDestination
import fr.valvolio.labaz.ui.common.navigation.destination.DalriDorDetailDestination
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationDestination
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationGraph
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationCatalogDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.QrCodeDetailDestination
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationDestination
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationResultDestination
import fr.valvolio.labaz.ui.common.navigation.destination.WalletDestination
import kotlinx.serialization.serializer

/**
 * T must be reified so that both serializer<T>() and T::class resolve at each call site. Content
 * is crossinline because it runs inside the lambda given to ComposableDestination. Explicit
 * deepLinks are passed alongside the generated ones and default to none.
 */
private inline fun <reified T : NavigationDestination> destinationOf(
    deepLinks: List<NavDeepLink> = emptyList(),
    crossinline content: @Composable (NavBackStackEntry, T) -> Unit,
): ComposableDestination = ComposableDestination(
    NavigationDestination.routeFor(T::class),
    NavigationDestination.deepLinks(T::class),
    deepLinks,
) { navBackStackEntry ->
    // Decoded from the entry's arguments, else the object instance, else a no-argument constructor
    val destination = navBackStackEntry.arguments?.let { bundle ->
        BundleDecoder(bundle).decodeSerializableValue(serializer<T>())
    } ?: T::class.objectInstance
        ?: T::class.constructors.firstOrNull { it.parameters.isEmpty() }?.call()
        ?: throw IllegalStateException()
    // The bundle fallbacks apply only when arguments is null, since a non-null bundle always
    // yields a decoded value. With no bundle, no object instance and no no-argument constructor,
    // the IllegalStateException above carries no message.
    content(navBackStackEntry, destination)
}

/**
 * Eight destinations are listed, and only WalletDestination supplies extra deep links, taken from
 * WalletDestination.deepLinks.
 */
object ComposableDestinations : NavigationGraph(
    destinationOf<WalletDestination>(WalletDestination.deepLinks) { entry, destination ->
        WalletNavigationComposables.walletDestinationContent(entry, destination)
    },
    destinationOf<EventTicketDetailDestination> { entry, destination ->
        WalletNavigationComposables.eventTicketDetailContent(entry, destination)
    },
    destinationOf<DalriDorDetailDestination> { entry, destination ->
        WalletNavigationComposables.dalriDorDetailContent(entry, destination)
    },
    destinationOf<QrCodeDetailDestination> { entry, destination ->
        WalletNavigationComposables.qrCodeDetailContent(entry, destination)
    },
    destinationOf<OrganisationCatalogDestination> { entry, destination ->
        WalletNavigationComposables.organisationCatalogContent(entry, destination)
    },
    destinationOf<SearchOrganisationDestination> { entry, destination ->
        WalletNavigationComposables.searchOrganisationContent(entry, destination)
    },
    destinationOf<SearchOrganisationResultDestination> { entry, destination ->
        WalletNavigationComposables.searchOrganisationResultContent(entry, destination)
    },
    destinationOf<OrganisationDetailsDestination> { entry, destination ->
        WalletNavigationComposables.organisationDetailsContent(entry, destination)
    }
)
