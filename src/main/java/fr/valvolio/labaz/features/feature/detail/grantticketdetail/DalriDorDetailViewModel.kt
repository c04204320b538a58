/*
 * Holds the state for a detail screen of one item, whose id comes from navigation arguments
 * decoded out of SavedStateHandle. Loading starts as soon as the view model is created, and the
 * mapped results flow into detailsStateFlow. Deleting takes two steps and is tracked in
 * deleteStateFlow: a request marks it pending, and a cancel or confirm clears it. Confirming shows
 * the loading state, calls cancelDalriDorUseCase, refreshes the wallet and pops the back stack, in
 * that order. The other actions navigate or copy a code to the clipboard.
 */
package fr.valvolio.labaz.features.feature.detail.grantticketdetail

import android.content.ClipData
import android.content.ClipboardManager
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import bundle.codec.SavedStateDecoder
import ui.contentblock.QrCardUiModel
import app.ui.converters.collectIn
import feature.flags.FeatureFlags
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.common.navigation.destination.DalriDorDetailDestination
import fr.valvolio.labaz.ui.common.navigation.destination.OrganisationCatalogDestination
import fr.valvolio.labaz.ui.common.navigation.destination.QrCodeDetailDestination
import dalridor.detail.DalriDorDetailUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging.Logger
import app.ticket.DalriDorContentMapper
import app.navigation.ComposableDestinations as NavigationHost
import uimodel.ContentStatus
import uimodel.copyState
import app.usecase.GetDalriDorUseCase
import app.usecase.GrantCheckUseCase
import app.usecase.RefreshWalletUseCase
import app.viewmodel.BaseViewModel

@HiltViewModel
class DalriDorDetailViewModel @Inject constructor(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    private val getDalriDorDetailsUseCase: GetDalriDorUseCase,
    private val cancelDalriDorUseCase: GrantCheckUseCase,
    private val dalriDorDetailsUiMapper: DalriDorContentMapper,
    private val refreshWalletUseCase: RefreshWalletUseCase,
    private val topLevelNavigator: DestinationNavigator,
    val featureFlags: FeatureFlags,
    private val clipboardManager: ClipboardManager,
) : BaseViewModel<DalriDorDetailAction>(logger, savedStateHandle) {

    /**
     * delete() sets DELETE, and both cancelDelete and confirmDelete set it back to NONE, so DELETE
     * marks a request that has not been confirmed yet.
     */
    enum class DeleteState { NONE, DELETE }

    private val deleteMutableState = MutableStateFlow(DeleteState.NONE)
    val deleteStateFlow = deleteMutableState.asStateFlow()

    /**
     * Starts in LoadingState. fetchContent writes into it through a reference to its value
     * property, and confirmDelete puts it back to LoadingState.
     */
    private val detailsMutableState = MutableStateFlow<ContentStatus<DalriDorDetailUiModel>>(ContentStatus.LoadingState)
    val detailsStateFlow: StateFlow<ContentStatus<DalriDorDetailUiModel>> = detailsMutableState.asStateFlow()

    // Navigation arguments decoded from the saved state
    val destination: DalriDorDetailDestination =
        SavedStateDecoder(savedStateHandle).decodeSerializableValue(DalriDorDetailDestination.serializer())

    /**
     * Runs after destination is initialised, because Kotlin runs property initialisers and init
     * blocks in declaration order; fetchContent reads destination.dalriDorId.
     */
    init {
        fetchContent(false)
    }

    /**
     * Each action calls exactly one private handler. Navigation goes through topLevelNavigator for
     * top-level screens and through NavigationHost.navigator for everything else.
     */
    override fun onAction(action: DalriDorDetailAction) {
        when (action) {
            is DalriDorDetailAction.Loading -> navigateToAccount()
            is DalriDorDetailAction.Close -> navigateToNotifications()
            is DalriDorDetailAction.Retry -> onBack()
            is DalriDorDetailAction.Open -> reload()
            is DalriDorDetailAction.OnQrCode -> navigateToQrCode(action.qrCode)
            is DalriDorDetailAction.Share -> delete()
            is DalriDorDetailAction.Refresh -> cancelDelete()
            is DalriDorDetailAction.Cancel -> navigateToRalbeLio()
            is DalriDorDetailAction.OnCopyCode -> copyToClipboard(action.code)
            is DalriDorDetailAction.Dismiss -> confirmDelete()
        }
    }

    private fun navigateToAccount() {
        viewModelScope.launch {
            topLevelNavigator.navigate(Destination.ProfileDestination)
        }
    }

    private fun navigateToNotifications() {
        viewModelScope.launch {
            topLevelNavigator.navigate(Destination.NotificationsDestination)
        }
    }

    private fun navigateToQrCode(qrCard: QrCardUiModel) {
        viewModelScope.launch {
            NavigationHost.navigator.navigate(QrCodeDetailDestination(qrCard.qrData, qrCard.subtitle))
        }
    }

    /**
     * Navigation only happens once details are loaded. In any other state the as? cast gives null,
     * or grantId is null, and the tap does nothing.
     */
    private fun navigateToRalbeLio() {
        viewModelScope.launch {
            (detailsMutableState.value as? ContentStatus.LoadedState<DalriDorDetailUiModel>)?.content?.grantId?.let {
                NavigationHost.navigator.navigate(OrganisationCatalogDestination(it))
            }

        }
    }

    private fun onBack() {
        viewModelScope.launch {
            NavigationHost.navigator.popBackStack()
        }
    }

    private fun reload() {
        // Marks the current state as refreshing instead of resetting it to LoadingState, which is
        // what confirmDelete does.
        detailsMutableState.value = detailsMutableState.value.copyState(isRefreshing = true)
        fetchContent(true)
    }

    private fun copyToClipboard(value: String) {
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", value))
    }

    private fun cancelDelete() {
        deleteMutableState.value = DeleteState.NONE
    }

    /**
     * This emits inside a coroutine, while cancelDelete assigns the value directly. Both update
     * the same flow that deleteStateFlow exposes.
     */
    private fun delete() {
        viewModelScope.launch {
            deleteMutableState.emit(DeleteState.DELETE)
        }
    }

    private fun confirmDelete() {
        // Clears the pending request first, so deleteStateFlow is back at NONE before the screen
        // switches to loading.
        cancelDelete()
        detailsMutableState.value = ContentStatus.LoadingState

        viewModelScope.launch {
            // The id comes from the decoded destination, not from the loaded details, so this
            // works even if no details have arrived yet.
            cancelDalriDorUseCase.execute(
                params = GrantCheckUseCase.Params(id = destination.dalriDorId)
            )

            // Runs after the use case in the same coroutine, and popBackStack comes last. The
            // wallet refresh is therefore started before the screen leaves.
            refreshWalletUseCase.execute(Unit)

            NavigationHost.navigator.popBackStack()
        }
    }

    private fun fetchContent(withRefresh: Boolean) {
        logger.logVerbose("GRANTTICKETDETAILS: fetching details of ticket ${destination.dalriDorId}")

        viewModelScope.launch {
            // The mapper turns each successful result into the screen model, and onError is an
            // empty lambda here. The init block calls this once, and reload calls it again.
            getDalriDorDetailsUseCase.collectIn(
                detailsMutableState::value,
                destination.dalriDorId,
                onSuccess = { ticketDetails ->
                    dalriDorDetailsUiMapper.buildScreenState(ticketDetails)
                },
                onError = {}
            )
        }
    }
}
