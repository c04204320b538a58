package fr.valvolio.labaz.features.feature.detail.offerDetail

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.offerdetail.OfferDetailsViewModel
import app.offers.mapper.OfferUiMapper
import app.telletix.TelleTixNavGraph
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

/**
 * Offer details hosted in TelleTixNavGraph. Every navigation here uses that graph's
 * navigator, so links and back stay inside the partner offers flow.
 */
@HiltViewModel
class OffersOfferDetailsViewModel @Inject constructor(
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

    /**
     * A null url does nothing. Private links open PrivateLinkDestination with the encoded url as
     * its argument. Other urls use TelleTixNavGraph's url handling.
     */
    override fun navigateToUrl(url: URL?, isPrivateLink: Boolean) {
        viewModelScope.launch {
            url?.let {
                if (isPrivateLink) {
                    logger.logVerbose("PRIVATELINKS, url is $url")
                    TelleTixNavGraph.navigator.navigate(
                        PrivateLinkDestination(it.encode())
                    )
                } else {
                    TelleTixNavGraph.navigator.navigateToUrl(it)
                }
            }
        }
    }

    override fun popBackStack() {
        // Pops TelleTixNavGraph rather than the top-level navigator. It runs in
        // viewModelScope, so it is cancelled along with the ViewModel.
        viewModelScope.launch {
            TelleTixNavGraph.navigator.popBackStack()
        }
    }
}
