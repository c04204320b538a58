/*
 * Holds the private-link screen state as a state flow seeded from the navigation destination's
 * encoded URL, and turns dispatched actions into state updates or back navigation. Subclasses
 * supply popBackStack.
 */
package privatelink

import androidx.lifecycle.SavedStateHandle
import app.logging.Logger
import app.viewmodel.BaseViewModel
import fr.valvolio.labaz.ui.common.navigation.destination.PrivateLinkDestination
import java.net.URLDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import bundle.codec.SavedStateDecoder as DestinationArgs
import uimodel.ContentStatus
import uimodel.BaseWebModalUiModel as WebModalUiModel

abstract class PrivateLinkViewModel(logger: Logger,
                           savedStateHandle: SavedStateHandle,
                           privateLinkUiMapper: PrivateLinkUiMapper) :
    BaseViewModel<LinkAction>(logger, savedStateHandle) {

    /**
     * Lazy, but read during init, so it is decoded at construction.
     */
    private val destination: PrivateLinkDestination by lazy {
        // Deserialize the destination from the saved state handle
        DestinationArgs(savedStateHandle).decodeValue(PrivateLinkDestination.serializer())
    }

    private val mutableState: MutableStateFlow<WebModalUiModel>

    // Expose screen UI state
    val state: StateFlow<WebModalUiModel>

    init {
        // The destination holds the URL percent-encoded; UTF-8 decoding turns, for example, %3A
        // back into a colon before the mapper parses it.
        val url = URLDecoder.decode(destination.encodedUrl, "utf-8")
        mutableState = MutableStateFlow(
            privateLinkUiMapper.buildState(
                url,
                ContentStatus.LoadingState
            )
        )
        state = mutableState.asStateFlow()
    }

    private fun updateLoading(loading: Boolean) {
        // Copies the current model and replaces only the status; the loaded state carries a
        // placeholder Any because no content is needed.
        mutableState.value = mutableState.value.copy(
            contentStatus = if (loading) ContentStatus.LoadingState else ContentStatus.LoadedState(
                Any()
            )
        )
    }

    protected abstract fun popBackStack()

    open fun dispatch(action: LinkAction) {
        // Retry and close both leave the screen rather than reloading the page.
        if (action == LinkAction.RetryAction || action == LinkAction.CloseAction) {
            popBackStack()
        } else if (action is LinkAction.OnLoadingStatus) {
            updateLoading(action.loading)
        }
    }
}
