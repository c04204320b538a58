package fr.valvolio.labaz.features.feature.detail.webbaseddetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.home.navigation.MainNavGraph
import kotlinx.coroutines.launch
import privatelink.PrivateLinkUiMapper
import privatelink.PrivateLinkViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Home private link view model.
 *
 * @param logger The logger.
 * @param savedStateHandle The saved state handle.
 * @param privateLinkUiMapper The private link UI mapper.
 * @constructor Create a Home private link view model.
 */
@HiltViewModel
class HomePrivateLinkViewModel @Inject constructor(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    privateLinkUiMapper: PrivateLinkUiMapper,
) : PrivateLinkViewModel(
    logger,
    savedStateHandle,
    privateLinkUiMapper,
) {


    /**
     * Pops MainNavGraph through its navigation property, not the navigator used by the Grants and
     * Offer variants.
     */
    override fun popBackStack() {

        // The pop runs in viewModelScope, so a pop still pending when this view model is cleared
        // is cancelled.
        viewModelScope.launch {
            MainNavGraph.navigator.popBackStack()
        }
    }
}
