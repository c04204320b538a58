package app.home.navigation

import androidx.compose.animation.AnimatedContentScope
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
import fr.valvolio.labaz.features.feature.meltevan.form.melteVanFormScreen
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
import offerdetails.OfferDetailsScreen
import privatelink.privateLinkScreen
import search.ui.SearchScreen
import ralbelio.catalog.RalbeLioGrantCatalogScreen

/**
 * Each entry is a val in an object, so every lambda is built once and the same instance is shared
 * by every graph that registers it. The AnimatedContentScope receiver plus the destination
 * parameter is the shape that navigation-compose destination content takes.
 */
object HomeNavigationGraphComposables {
    /**
     * None of these lambdas reads the destination value it receives. Each screen gets its inputs
     * only through its ViewModel, so fields added to a destination class have no effect unless
     * that ViewModel reads them.
     */
    val homeLambda: @Composable AnimatedContentScope.(HomeDestination) -> Unit = {
        HomeScreen()
    }
    /**
     * hiltViewModel() takes its owner from LocalViewModelStoreOwner, which under a NavHost is the
     * current back stack entry. Each visit to a destination therefore keeps its own ViewModel
     * until that entry is popped, and the entry's arguments reach it through its SavedStateHandle.
     */
    val grantDetailsLambda: @Composable AnimatedContentScope.(GrantDetailsDestination) -> Unit =
        {
            GrantDetailsScreen(viewModel = hiltViewModel<HomeGrantDetailsViewModel>())
        }
    val organisationCatalogLambda: @Composable AnimatedContentScope.(OrganisationCatalogDestination) -> Unit =
        {
            RalbeLioGrantCatalogScreen(
                viewModel = hiltViewModel<HomeRalbeLioGrantCatalogViewModel>()
            )
        }
    val searchOrganisationLambda: @Composable AnimatedContentScope.(SearchOrganisationDestination) -> Unit =
        {
            SearchScreen(viewModel = hiltViewModel<HomeSearchViewModel>())
        }
    val searchOrganisationResultLambda: @Composable AnimatedContentScope.(SearchOrganisationResultDestination) -> Unit =
        {
            SearchResultScreen(viewModel = hiltViewModel<HomeSearchResultViewModel>())
        }
    val organisationDetailsLambda: @Composable AnimatedContentScope.(OrganisationDetailsDestination) -> Unit =
        {
            OrganisationDetailScreen(viewModel = hiltViewModel<HomeOrganisationDetailViewModel>())
        }
    val contestDetailsLambda: @Composable AnimatedContentScope.(ContestDetailsDestination) -> Unit =
        {
            DraroRexScreen(viewModel = hiltViewModel<HomeDraroRexViewModel>())
        }
    val melteVanFormLambda: @Composable AnimatedContentScope.(MelteVanFormDestination) -> Unit =
        {
            melteVanFormScreen(viewModel = hiltViewModel<HomeMelteVanFormViewModel>())
        }

    val zalneRixLambda: @Composable AnimatedContentScope.(ZalneRixDestination) -> Unit =
        {
            ZalneRixScreen(viewModel = hiltViewModel<HomeZalneRixViewModel>())
        }

    val offerDetailsLambda: @Composable AnimatedContentScope.(OfferDetailsDestination) -> Unit =
        {
            OfferDetailsScreen(viewModel = hiltViewModel<HomeOfferDetailsViewModel>())
        }
    
    val privateLinkLambda: @Composable AnimatedContentScope.(PrivateLinkDestination) -> Unit =
        {
            privateLinkScreen(viewModel = hiltViewModel<HomePrivateLinkViewModel>())
        }
}
