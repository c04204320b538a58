/*
 * Shows a QR code screen whose content comes entirely from navigation arguments. The destination
 * is decoded from the saved state and passed once to the content factory. The result is published
 * as an already loaded state, which the UI observes through state. No code here updates that state
 * afterwards, so the screen shows only the arguments it was opened with. Back events pop the
 * composable navigator's back stack.
 */
package fr.valvolio.labaz.features.feature.detail.grantticketdetail.qrcodedetails

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.navigation.ComposableDestinations
import app.viewmodel.BaseViewModel
import bundle.codec.SavedStateDecoder
import feature.flags.FeatureFlags
import fr.valvolio.labaz.ui.common.navigation.destination.QrCodeDetailDestination
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import qrcode.QrCodeContent
import qrcode.QrCodeContentFactory
import qrcode.QrCodeEvent
import uimodel.ContentStatus

@HiltViewModel
class QrCodeViewModel @Inject constructor(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    private val detailsToUiModelMapper: QrCodeContentFactory,
    private val featureFlags: FeatureFlags
) : BaseViewModel<QrCodeEvent>(logger, savedStateHandle) {

    // Navigation arguments decoded from the saved state
    private val destination: QrCodeDetailDestination =
        SavedStateDecoder(savedStateHandle).decodeSerializableValue(QrCodeDetailDestination.serializer())

    private val _state: MutableStateFlow<ContentStatus<QrCodeContent>>
    val state: StateFlow<ContentStatus<QrCodeContent>>


    /**
     * Must stay below destination: Kotlin runs property initializers and init blocks in
     * declaration order, so moving this block up would read destination before it is assigned.
     */
    init {
        _state = MutableStateFlow(
            ContentStatus.LoadedState(
                detailsToUiModelMapper.createContent(
                    qrData = destination.qrData,
                    code = destination.code
                )
            )
        )
        state = _state.asStateFlow()
    }

    private fun onBack() {
        // Launched in viewModelScope, so the pop is cancelled if the ViewModel is cleared before
        // it runs.
        viewModelScope.launch {
            ComposableDestinations.navigator.popBackStack()
        }
    }


    private fun onRetry() {

    }

    override fun onAction(action: QrCodeEvent) {
        when (action) {
            is QrCodeEvent.BackEvent -> {
                onBack()
            }

            is QrCodeEvent.RetryEvent -> {
                onRetry()
            }
        }
    }
}
