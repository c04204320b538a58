/*
 * Holds one composable lambda per Offers destination type, each shaped as (NavBackStackEntry,
 * destination) -> Unit and rendering a single screen. No lambda reads either argument, so what is
 * shown depends only on which lambda is chosen. The non-root lambdas fetch a ViewModel with
 * hiltViewModel and pass it straight into their screen. The lambdas share no state with each
 * other.
 */
package app.telletix

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import fr.valvolio.labaz.features.feature.detail.eventdetail.DraroRexScreen
import fr.valvolio.labaz.features.feature.detail.eventdetail.OffersDraroRexViewModel
import fr.valvolio.labaz.features.feature.detail.offerDetail.OffersOfferDetailsViewModel
import fr.valvolio.labaz.features.feature.detail.webbaseddetail.OfferPrivateLinkViewModel
import fr.valvolio.labaz.features.feature.master.offers.OffersScreen
import fr.valvolio.labaz.features.feature.zalnerix.ZalneRixScreen
import fr.valvolio.labaz.features.feature.zalnerix.OffersZalneRixViewModel
import fr.valvolio.labaz.features.feature.meltevan.form.OffersMelteVanFormViewModel
import fr.valvolio.labaz.features.feature.meltevan.form.MelteVanFormScreen
import fr.valvolio.labaz.ui.common.navigation.destination.ContestDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.ZalneRixDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OfferDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OffersDestination
import fr.valvolio.labaz.ui.common.navigation.destination.MelteVanFormDestination
import fr.valvolio.labaz.ui.common.navigation.destination.PrivateLinkDestination
import androidx.navigation.NavBackStackEntry
import app.offerdetail.OfferDetailsScreen
import privatelink.PrivateLinkScreen

/**
 * Composable content for each destination of the **Offers** navigation graph.
 *
 * Every destination except the root obtains its ViewModel through Hilt.
 */
object OffersNavigationLambdas {

    /**
     * Both parameters are discarded, and the root screen is built with no arguments, so nothing
     * from the destination reaches it here.
     */
    val offersDestinationLambda: @Composable (
        scope: NavBackStackEntry,
        destination: OffersDestination
    ) -> Unit = { _, _ ->
        OffersScreen()
    }

    /**
     * hiltViewModel resolves against the current LocalViewModelStoreOwner, not the ignored scope
     * entry. Recompositions under the same owner therefore reuse one OffersDraroRexViewModel
     * instead of creating a new one.
     */
    val contestDetailsLambda: @Composable (
        scope: NavBackStackEntry,
        destination: ContestDetailsDestination
    ) -> Unit = { _, _ ->
        val draroRexViewModel = hiltViewModel<OffersDraroRexViewModel>()
        DraroRexScreen(draroRexViewModel)
    }

    /**
     * The MelteVanFormDestination value is not read; the form's ViewModel is looked up by type
     * alone.
     */
    val melteVanFormLambda: @Composable (
        scope: NavBackStackEntry,
        destination: MelteVanFormDestination
    ) -> Unit = { _, _ ->
        val melteVanFormViewModel = hiltViewModel<OffersMelteVanFormViewModel>()
        MelteVanFormScreen(melteVanFormViewModel)
    }

    val zalneRixLambda: @Composable (
        scope: NavBackStackEntry,
        destination: ZalneRixDestination
    ) -> Unit = { _, _ ->
        val zalneRixViewModel = hiltViewModel<OffersZalneRixViewModel>()
        ZalneRixScreen(zalneRixViewModel)
    }

    /**
     * The destination's fields are not forwarded, so any offer identifier must reach
     * OffersOfferDetailsViewModel by a path other than this lambda.
     */
    val offerDetailsLambda: @Composable (
        scope: NavBackStackEntry,
        destination: OfferDetailsDestination
    ) -> Unit = { _, _ ->
        val offerDetailsViewModel = hiltViewModel<OffersOfferDetailsViewModel>()
        OfferDetailsScreen(offerDetailsViewModel)
    }

    /**
     * The type argument alone selects the instance Hilt provides, so changing the class here
     * changes what PrivateLinkScreen receives.
     */
    val privateLinkLambda: @Composable (
        scope: NavBackStackEntry,
        destination: PrivateLinkDestination
    ) -> Unit = { _, _ ->
        val privateLinkViewModel = hiltViewModel<OfferPrivateLinkViewModel>()
        PrivateLinkScreen(privateLinkViewModel)
    }
}
