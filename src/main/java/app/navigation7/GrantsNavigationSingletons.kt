/*
 * Maps each navigation destination type to the composable that draws its screen. Each route is a
 * composable lambda that takes the current back stack entry and the typed destination, ignores
 * both, and draws one screen. Every route except the grants list first gets its view model from
 * Hilt through hiltViewModel, so the view model belongs to whatever ViewModelStoreOwner is current
 * when the lambda runs. Because the routes are vals on an object, each lambda is created once and
 * the same instance is handed out on every access.
 */
package app.navigation7

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import fr.valvolio.labaz.features.feature.detail.grantDetail.GrantsGrantDetailsViewModel
import fr.valvolio.labaz.features.feature.detail.webbaseddetail.GrantsPrivateLinkViewModel
import fr.valvolio.labaz.features.feature.master.grants.GrantsScreen
import fr.valvolio.labaz.features.feature.master.organisation.detail.GrantsOrganisationDetailViewModel
import fr.valvolio.labaz.features.feature.ralbelio.catalog.GrantsRalbeLioGrantCatalogViewModel
import fr.valvolio.labaz.features.feature.ralbelio.search.GrantsSearchViewModel
import fr.valvolio.labaz.features.feature.ralbelio.searchResult.GrantsSearchResultViewModel
import fr.valvolio.labaz.ui.common.navigation.destination.GrantDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.GrantsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationCatalogDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.PrivateLinkDestination
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationDestination
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationResultDestination
import androidx.navigation.NavBackStackEntry
import app.navigation2.GrantDetailsScreen
import ralbelio.catalog.RalbeLioGrantCatalogScreen
import search.ui.SearchScreen
import fr.valvolio.labaz.features.feature.ralbelio.searchResult.SearchResultScreen
import features.organisation.detail.OrganisationDetailScreen
import privatelink.PrivateLinkScreen as privateLinkScreen

object GrantsNavigationSingletons {
    /**
     * The grants list screen takes no view model here, so this route only calls GrantsScreen.
     */
    val grantsRoute: @Composable (NavBackStackEntry, GrantsDestination) -> Unit =
        { _, _ ->
            GrantsScreen()
        }

    /**
     * hiltViewModel must run inside composition, which is why it sits in the lambda. While the
     * same owner lives, recompositions get back the same GrantsGrantDetailsViewModel rather than a
     * new one.
     */
    val grantDetailsRoute: @Composable (NavBackStackEntry, GrantDetailsDestination) -> Unit =
        { _, _ ->
            val viewModel =
                hiltViewModel<GrantsGrantDetailsViewModel>()
            GrantDetailsScreen(viewModel)
        }
    /**
     * The organisation catalog destination draws RalbeLioGrantCatalogScreen with the catalog view
     * model.
     */
    val organisationCatalogRoute: @Composable (NavBackStackEntry, OrganisationCatalogDestination) -> Unit =
        { _, _ ->
            val viewModel: GrantsRalbeLioGrantCatalogViewModel =
                hiltViewModel<GrantsRalbeLioGrantCatalogViewModel>()
            RalbeLioGrantCatalogScreen(viewModel)
        }
    val searchOrganisationRoute: @Composable (NavBackStackEntry, SearchOrganisationDestination) -> Unit =
        { _, _ ->
            val viewModel: GrantsSearchViewModel =
                hiltViewModel<GrantsSearchViewModel>()
            SearchScreen(viewModel = viewModel)
        }
    /**
     * Search results get their own view model, separate from the search screen's, since each is
     * requested on its own route.
     */
    val searchOrganisationResultRoute: @Composable (NavBackStackEntry, SearchOrganisationResultDestination) -> Unit =
        { _, _ ->
            val viewModel: GrantsSearchResultViewModel =
                hiltViewModel<GrantsSearchResultViewModel>()
            SearchResultScreen(viewModel = viewModel)
        }
    /**
     * The organisation detail view model is requested by its concrete type, so Hilt must be able
     * to provide GrantsOrganisationDetailViewModel.
     */
    val organisationDetailsRoute: @Composable (NavBackStackEntry, OrganisationDetailsDestination) -> Unit =
        { _, _ ->
            val viewModel: GrantsOrganisationDetailViewModel =
                hiltViewModel<GrantsOrganisationDetailViewModel>()
            OrganisationDetailScreen(viewModel = viewModel)
        }

    /**
     * privateLinkScreen is PrivateLinkScreen under an import alias. The view model is passed by
     * position, not by name.
     */
    val privateLinkRoute: @Composable (NavBackStackEntry, PrivateLinkDestination) -> Unit =
        { _, _ ->
            val viewModel: GrantsPrivateLinkViewModel =
                hiltViewModel<GrantsPrivateLinkViewModel>()
            privateLinkScreen(viewModel)
        }
}
