/*
 * Routes navigation for the grant details screen through AppNavGraph.navigator. Every injected
 * dependency goes unchanged to GrantDetailsViewModel, and only the two navigation hooks are
 * overridden. Each hook launches a coroutine on viewModelScope, so the navigator call is cancelled
 * if the view model is cleared first.
 */
package fr.valvolio.labaz.features.feature.detail.grantDetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import feature.flags.FeatureFlags
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.PrivateLinkDestination
import app.navigation2.GrantDetailsViewModel
import app.navigation7.AppNavGraph
import java.net.URL
import kotlinx.coroutines.launch
import app.logging.Logger
import app.grant.GrantDetailsMapper
import stubs.Tracker
import app.usecase.GetGrantDetailsUseCase
import app.util.encode2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class GrantsGrantDetailsViewModel @Inject constructor(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    tracker: Tracker,
    getGrantDetailsUseCase: GetGrantDetailsUseCase,
    grantDetailMapper: GrantDetailsMapper,
    topLevelNavigator: DestinationNavigator,
    featureFlags: FeatureFlags,
) : GrantDetailsViewModel(
    logger,
    savedStateHandle,
    tracker,
    getGrantDetailsUseCase,
    grantDetailMapper,
    topLevelNavigator,
    featureFlags,
) {

    override fun navigateToUrl(url: URL, isPrivateLink: Boolean) {
        viewModelScope.launch {
            // The caller's isPrivateLink flag picks the route. A private link becomes a
            // PrivateLinkDestination holding the encode2 form of the URL. Any other URL goes to
            // navigateToUrl unencoded.
            if (isPrivateLink) {
                logger.logDebug("PRIVATELINKS, url is $url")
                AppNavGraph.navigator.navigate(
                    destination = PrivateLinkDestination(url.encode2()),
                )
            } else {
                AppNavGraph.navigator.navigateToUrl(url)
            }
        }
    }

    override fun popBackStack() {
        viewModelScope.launch {
            // Pops the same AppNavGraph navigator that link navigation uses, so going back and
            // opening links act on one graph.
            AppNavGraph.navigator.popBackStack()
        }
    }
}
