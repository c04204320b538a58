/*
 * Supplies the composable content for each Wallet tab destination as a lambda of the back stack
 * entry and the typed destination, and every lambda here ignores both arguments. Some lambdas call
 * a screen with no arguments. The others read the current LocalViewModelStoreOwner, throw through
 * error when it is null, and hand the screen a Hilt view model kept in that owner's store. These
 * lambdas can therefore only run inside a composition where that owner local is provided.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import features.organisation.detail.OrganisationDetailScreen
import fr.valvolio.labaz.features.feature.detail.eventticketdetail.EventTicketDetailScreen
import fr.valvolio.labaz.features.feature.detail.grantticketdetail.DalriDorDetailScreen
import fr.valvolio.labaz.features.feature.master.organisation.detail.WalletOrganisationDetailViewModel
import fr.valvolio.labaz.features.feature.master.wallet.walletScreen
import fr.valvolio.labaz.features.feature.ralbelio.catalog.WalletRalbeLioGrantCatalogViewModel
import fr.valvolio.labaz.features.feature.ralbelio.search.WalletSearchViewModel
import fr.valvolio.labaz.features.feature.ralbelio.searchResult.SearchResultScreen
import fr.valvolio.labaz.features.feature.ralbelio.searchResult.WalletSearchResultViewModel
import fr.valvolio.labaz.ui.common.navigation.destination.EventTicketDetailDestination
import fr.valvolio.labaz.ui.common.navigation.destination.DalriDorDetailDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationCatalogDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.QrCodeDetailDestination
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationDestination
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationResultDestination
import fr.valvolio.labaz.ui.common.navigation.destination.WalletDestination
import qrcode.QrCodeScreen as showQrCodeScreen
import androidx.navigation.NavBackStackEntry
import search.ui.SearchScreen

/**
 * Composables Wallet tab's navigation destinations
 */
object WalletNavigationComposables {

    /**
     * The destination value carries no data used here, so navigating to it always shows the same
     * wallet screen.
     */
    val walletDestinationContent: @Composable (NavBackStackEntry, WalletDestination) -> Unit =
        { _, _ -> walletScreen() }

    /**
     * This detail screen gets no arguments from the entry or the destination, so nothing from the
     * navigation call reaches it through this lambda.
     */
    val eventTicketDetailContent: @Composable (NavBackStackEntry, EventTicketDetailDestination) -> Unit =
        { _, _ -> EventTicketDetailScreen() }

    val dalriDorDetailContent: @Composable (NavBackStackEntry, DalriDorDetailDestination) -> Unit =
        { _, _ -> DalriDorDetailScreen() }

    /**
     * QrCodeScreen is imported under the alias showQrCodeScreen, so this call renders that screen
     * with no arguments.
     */
    val qrCodeDetailContent: @Composable (NavBackStackEntry, QrCodeDetailDestination) -> Unit = { _, _ ->
        showQrCodeScreen()
    }

    /**
     * The owner lookup fails fast with an IllegalStateException when no owner is provided; the
     * view model is stored in that owner, so recompositions under the same owner reuse one
     * WalletRalbeLioGrantCatalogViewModel instance.
     */
    val organisationCatalogContent: @Composable (NavBackStackEntry, OrganisationCatalogDestination) -> Unit =
        { _, _ ->

            val owner = LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

            ralbelio.catalog.RalbeLioGrantCatalogScreen(
                hiltViewModel<WalletRalbeLioGrantCatalogViewModel>(
                    viewModelStoreOwner = owner
                )
            )
        }

    /**
     * Same owner lookup as the catalog content; the search screen receives a WalletSearchViewModel
     * kept in that owner's store.
     */
    val searchOrganisationContent: @Composable (NavBackStackEntry, SearchOrganisationDestination) -> Unit =
        { _, _ ->
            val owner = LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

            SearchScreen(
                hiltViewModel<WalletSearchViewModel>(
                    viewModelStoreOwner = owner,
                )
            )
        }

    /**
     * View models are keyed by class in the store, so this WalletSearchResultViewModel stays a
     * separate instance from the WalletSearchViewModel even when both destinations resolve the
     * same owner.
     */
    val searchOrganisationResultContent: @Composable (NavBackStackEntry, SearchOrganisationResultDestination) -> Unit =
        { _, _ ->
            val owner = LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

            SearchResultScreen(
                hiltViewModel<WalletSearchResultViewModel>(
                    viewModelStoreOwner = owner,
                )
            )
        }

    /**
     * A missing owner throws here with the same message used by the other three lookups.
     */
    val organisationDetailsContent: @Composable (NavBackStackEntry, OrganisationDetailsDestination) -> Unit =
        { _, _ ->
            val owner = LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

            OrganisationDetailScreen(
                hiltViewModel<WalletOrganisationDetailViewModel>(
                    viewModelStoreOwner = owner,
                )
            )
        }
}
