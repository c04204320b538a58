/*
 * Maps each home-flow navigation destination type to the screen composable it shows, pairing each
 * screen with a view model class obtained through Hilt. Every entry is a lambda stored as a
 * property that has a NavBackStackEntry receiver and a typed destination parameter. None of the
 * lambdas reads that destination parameter, so any route data must reach the screens by some other
 * path. The entries hold no state of their own and can be invoked in any order.
 */
package app.home.navigation

import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import fr.valvolio.labaz.features.feature.detail.eventdetail.DraroRexScreen
import fr.valvolio.labaz.features.feature.detail.eventdetail.HomeDraroRexViewModel
import fr.valvolio.labaz.features.feature.detail.grantDetail.HomeGrantDetailsViewModel
import fr.valvolio.labaz.features.feature.detail.offerDetail.HomeOfferDetailsViewModel
import fr.valvolio.labaz.features.feature.detail.webbaseddetail.HomePrivateLinkViewModel
import fr.valvolio.labaz.features.feature.master.home.HomeScreen
import fr.valvolio.labaz.features.feature.master.organisation.detail.HomeOrganisationDetailViewModel
import fr.valvolio.labaz.features.feature.zalnerix.HomeZalneRixViewModel
import fr.valvolio.labaz.features.feature.zalnerix.ZalneRixScreen
import fr.valvolio.labaz.features.feature.meltevan.form.HomeMelteVanFormViewModel
import fr.valvolio.labaz.features.feature.meltevan.form.MelteVanFormScreen as melteVanFormScreen
import fr.valvolio.labaz.features.feature.ralbelio.catalog.HomeRalbeLioGrantCatalogViewModel
import fr.valvolio.labaz.features.feature.ralbelio.search.HomeSearchViewModel
import fr.valvolio.labaz.features.feature.ralbelio.searchResult.HomeSearchResultViewModel
import fr.valvolio.labaz.features.feature.ralbelio.searchResult.SearchResultScreen
import fr.valvolio.labaz.ui.common.navigation.destination.ContestDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.GrantDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.HomeDestination
import fr.valvolio.labaz.ui.common.navigation.destination.ZalneRixDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OfferDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.MelteVanFormDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationCatalogDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.PrivateLinkDestination
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationDestination
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationResultDestination
import app.navigation2.GrantDetailsScreen
import features.organisation.detail.OrganisationDetailScreen
import app.offerdetail.OfferDetailsScreen
import privatelink.PrivateLinkScreen as privateLinkScreen
import search.ui.SearchScreen
import ralbelio.catalog.RalbeLioGrantCatalogScreen

/**
 * Each entry is a val in an object, so every lambda is built once and the same instance is shared
 * by every graph that registers it. MainNavGraph calls each with the back stack entry as receiver
 * and the decoded destination as parameter.
 */
object HomeNavigationGraphComposables {
    /**
     * The destination argument is ignored and HomeScreen gets no view model here, so whatever data
     * it needs comes from inside the screen itself.
     */
    val homeLambda: @Composable NavBackStackEntry.(HomeDestination) -> Unit = {
        HomeScreen()
    }
    /**
     * hiltViewModel without an explicit owner resolves through LocalViewModelStoreOwner. Inside a
     * navigation-compose destination that owner is the current back stack entry, so the view model
     * lasts as long as that entry and is recreated when the destination is pushed again.
     */
    val grantDetailsLambda: @Composable NavBackStackEntry.(GrantDetailsDestination) -> Unit =
        {
            GrantDetailsScreen(viewModel = hiltViewModel<HomeGrantDetailsViewModel>())
        }
    /**
     * The type argument alone decides which view model class Hilt builds, so changing
     * HomeRalbeLioGrantCatalogViewModel here changes the catalog's behaviour for this graph only.
     */
    val organisationCatalogLambda: @Composable NavBackStackEntry.(OrganisationCatalogDestination) -> Unit =
        {
            RalbeLioGrantCatalogScreen(
                viewModel = hiltViewModel<HomeRalbeLioGrantCatalogViewModel>()
            )
        }
    /**
     * Search and its result screen each ask for their own view model type, so no state passes
     * between them through this code.
     */
    val searchOrganisationLambda: @Composable NavBackStackEntry.(SearchOrganisationDestination) -> Unit =
        {
            SearchScreen(viewModel = hiltViewModel<HomeSearchViewModel>())
        }
    /**
     * Like every entry, this passes only a view model, so any search input the result screen shows
     * must come from outside this lambda.
     */
    val searchOrganisationResultLambda: @Composable NavBackStackEntry.(SearchOrganisationResultDestination) -> Unit =
        {
            SearchResultScreen(viewModel = hiltViewModel<HomeSearchResultViewModel>())
        }
    /**
     * The organisation detail screen is given the view model class that carries the Home prefix.
     */
    val organisationDetailsLambda: @Composable NavBackStackEntry.(OrganisationDetailsDestination) -> Unit =
        {
            OrganisationDetailScreen(viewModel = hiltViewModel<HomeOrganisationDetailViewModel>())
        }
    /**
     * A contest-details destination is rendered by DraroRexScreen, so the destination name and the
     * screen name differ here.
     */
    val contestDetailsLambda: @Composable NavBackStackEntry.(ContestDetailsDestination) -> Unit =
        {
            DraroRexScreen(viewModel = hiltViewModel<HomeDraroRexViewModel>())
        }
    /**
     * melteVanFormScreen is the import alias for MelteVanFormScreen, so the lowercase name still
     * calls that composable.
     */
    val melteVanFormLambda: @Composable NavBackStackEntry.(MelteVanFormDestination) -> Unit =
        {
            melteVanFormScreen(viewModel = hiltViewModel<HomeMelteVanFormViewModel>())
        }

    /**
     * ZalneRixScreen takes the view model class with the Home prefix, matching the pattern of the
     * other entries.
     */
    val zalneRixLambda: @Composable NavBackStackEntry.(ZalneRixDestination) -> Unit =
        {
            ZalneRixScreen(viewModel = hiltViewModel<HomeZalneRixViewModel>())
        }

    /**
     * The offer details screen takes HomeOfferDetailsViewModel, which Hilt builds from the same
     * owner lookup as the other entries.
     */
    val offerDetailsLambda: @Composable NavBackStackEntry.(OfferDetailsDestination) -> Unit =
        {
            OfferDetailsScreen(viewModel = hiltViewModel<HomeOfferDetailsViewModel>())
        }
    
    /**
     * privateLinkScreen is the import alias for PrivateLinkScreen from the privatelink package.
     */
    val privateLinkLambda: @Composable NavBackStackEntry.(PrivateLinkDestination) -> Unit =
        {
            privateLinkScreen(viewModel = hiltViewModel<HomePrivateLinkViewModel>())
        }
}
