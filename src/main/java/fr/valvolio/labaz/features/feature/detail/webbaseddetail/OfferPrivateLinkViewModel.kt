package fr.valvolio.labaz.features.feature.detail.webbaseddetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.telletix.TelleTixNavGraph
import kotlinx.coroutines.launch
import privatelink.PrivateLinkUiMapper
import privatelink.PrivateLinkViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Offer private link view model.
 *
 * @param logger The logger.
 * @param savedStateHandle The saved state handle.
 * @param privateLinkUiMapper The private link UI mapper.
 * @constructor Create an Offer private link view model.
 */
@HiltViewModel
class OfferPrivateLinkViewModel @Inject constructor(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    privateLinkUiMapper: PrivateLinkUiMapper,
) : PrivateLinkViewModel(
    logger,
    savedStateHandle,
    privateLinkUiMapper,
) {


    /**
     * Pops TelleTixNavGraph rather than the AppNavGraph or MainNavGraph popped by the Grants
     * and Home variants.
     */
    override fun popBackStack() {

        // This is launched on viewModelScope's main dispatcher. The call may return before the pop
        // completes, and clearing the view model cancels it.
        viewModelScope.launch {
            TelleTixNavGraph.navigator.popBackStack()
        }
    }
}
