package fr.valvolio.labaz.features.feature.detail.webbaseddetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.navigation7.AppNavGraph
import kotlinx.coroutines.launch
import privatelink.PrivateLinkUiMapper
import privatelink.PrivateLinkViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Grants private link view model.
 *
 * @param logger The logger.
 * @param savedStateHandle The saved state handle.
 * @param privateLinkUiMapper The private link UI mapper.
 * @constructor Create a Grants private link view model.
 */
@HiltViewModel
class GrantsPrivateLinkViewModel @Inject constructor(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    privateLinkUiMapper: PrivateLinkUiMapper,
) : PrivateLinkViewModel(
    logger,
    savedStateHandle,
    privateLinkUiMapper,
) {


    /**
     * Pops the AppNavGraph stack only. The Home and Offer variants pop MainNavGraph and
     * TelleTixNavGraph instead.
     */
    override fun popBackStack() {

        // The call may return before the pop runs. If this view model is cleared first, the
        // coroutine is cancelled and no pop happens.
        viewModelScope.launch {
            AppNavGraph.navigator.popBackStack()
        }
    }
}
