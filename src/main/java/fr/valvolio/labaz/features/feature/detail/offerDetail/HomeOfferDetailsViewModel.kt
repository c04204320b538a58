/*
 * Offer details opened from the main navigation graph. Construction only forwards dependencies to
 * OfferDetailsViewModel. The two overrides send url and back navigation through MainNavGraph's
 * navigator instead of the top-level navigator the class also receives.
 */
package fr.valvolio.labaz.features.feature.detail.offerDetail

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.home.navigation.MainNavGraph
import app.logging.Logger
import app.offerdetail.OfferDetailsViewModel
import app.offers.mapper.OfferUiMapper
import app.usecase.AccountFlowUseCase
import app.usecase.GetOfferUseCase
import app.usecase.LoginUseCase
import app.util.encode2 as encode
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import stubs.Tracker
import feature.flags.FeatureFlags
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.PrivateLinkDestination
import kotlinx.coroutines.launch
import java.net.URL

@HiltViewModel
class HomeOfferDetailsViewModel @Inject constructor(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    tracker: Tracker,
    topLevelNavigator: DestinationNavigator,
    featureFlags: FeatureFlags,
    offerDetailUiMapper: OfferUiMapper,
    getOfferUseCase: GetOfferUseCase,
    logInUseCase: LoginUseCase,
    getAccountUseCase: AccountFlowUseCase,
    @ApplicationContext private val context: Context
) : OfferDetailsViewModel(
    logger = logger,
    savedStateHandle = savedStateHandle,
    tracker = tracker,
    topLevelNavigator = topLevelNavigator,
    featureFlags = featureFlags,
    getOfferUseCase = getOfferUseCase,
    offerDetailUiMapper = offerDetailUiMapper,
    logInUseCase = logInUseCase,
    getAccountUseCase =  getAccountUseCase,
    context = context
) {

    override fun navigateToUrl(url: URL?, isPrivateLink: Boolean) {
        viewModelScope.launch {
            // A null url skips the let block, so the launched coroutine ends without navigating.
            url?.let {
                // Private links open PrivateLinkDestination with the url's encode2 result as its
                // argument; other urls go straight to the navigator's navigateToUrl.
                if (isPrivateLink) {
                    // Writes the full url to the verbose log before navigating.
                    logger.logVerbose("PRIVATELINKS, url is $url")
                    MainNavGraph.navigator.navigate(
                        PrivateLinkDestination(it.encode())
                    )
                } else {
                    MainNavGraph.navigator.navigateToUrl(it)
                }
            }
        }
    }

    override fun popBackStack() {
        // Pops MainNavGraph's stack from viewModelScope, so the call is dropped if the ViewModel
        // is cleared first.
        viewModelScope.launch {
            MainNavGraph.navigator.popBackStack()
        }
    }
}
