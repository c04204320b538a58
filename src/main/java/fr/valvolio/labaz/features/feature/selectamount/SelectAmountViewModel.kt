/*
 * Drives a screen where the user picks a euro amount to take from one grant and then submits it.
 * Five MutableStateFlows (grant card, selected amount, dialog flag, loading, error) are combined
 * into one State, which is then mapped to a ContentStatus for the UI. The init block starts
 * fetchGrant, which fills the grant card and clears loading. onAction then routes each user action
 * to a method that either changes those flows or navigates.
 */
package fr.valvolio.labaz.features.feature.selectamount

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import currency.euros
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.unit.EuroAmount
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.logging.Logger
import app.main.MasterTab
import ralbelio.catalog.GrantBalanceCardMapper
import navigation2.keyName
import selectamount.SelectAmountUiModel
import uimodel.ContentStatus
import app.usecase.GetGrantUseCase
import app.usecase.GrantAmountUseCase
import app.usecase.UpdateGrantUseCase
import app.viewmodel.BaseViewModel

@HiltViewModel
internal class SelectAmountViewModel @Inject constructor(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    private val topLevelNavigator: DestinationNavigator,
    private val generateDalriDorUseCase: GrantAmountUseCase,
    private val updateGrantUseCase: UpdateGrantUseCase,
    private val getGrantUseCase: GetGrantUseCase,
    private val grantBalanceCardUiMapper: GrantBalanceCardMapper,
) : BaseViewModel<SelectAmountAction>(logger, savedStateHandle) {

    /**
     * Snapshot built inside contentState, where each combine step fills in one more field from its
     * own flow.
     */
    private data class State(
        val grant: GrantBalanceCardUiModel,
        val loading: Boolean = false,
        val error: Throwable? = null,
        val selectedAmount: EuroAmount = 0.euros,
        val validationDialogState: Boolean = false,
    )

    companion object {
        /**
         * Amount added or removed by increaseAmount and decreaseAmount on each call.
         */
        private val STEP = 1.euros
        /**
         * Upper bound of the clamp in setAmount.
         */
        private val MAX_AMOUNT = EuroAmount(99999)
    }

    /**
     * The grant id comes from the navigation arguments, under the key derived from
     * Grant.Id::value; if that key is missing, the `!!` throws when the ViewModel is built.
     */
    private val grantId = Grant.Id(savedStateHandle.get<String>(Grant.Id::value.keyName())!!)

    /**
     * Placeholder card with zero balances; loadingFlow starts true, so this card is never shown as
     * loaded content.
     */
    private val grantUiFlow = MutableStateFlow(
        GrantBalanceCardUiModel("", grantId, 0.euros, 0.euros)
    )
    private val selectedAmount = MutableStateFlow(0.euros)
    private val validationDialogState = MutableStateFlow(false)
    private val loadingFlow = MutableStateFlow(true)
    private val errorFlow = MutableStateFlow<Throwable?>(null)

    /**
     * Every source is a StateFlow, so this emits as soon as it is collected. Loading takes
     * precedence over error, and error over content.
     */
    val contentState: Flow<ContentStatus<SelectAmountUiModel>> = combine(
        combine(
            combine(grantUiFlow, selectedAmount) { grant, amount ->
                State(grant, selectedAmount = amount)
            },
            validationDialogState
        ) { state, dialog -> state.copy(validationDialogState = dialog) },
        loadingFlow
    ) { state, loading -> state.copy(loading = loading) }
        .combine(errorFlow) { state, error -> state.copy(error = error) }
        .map { state ->
            when {
                state.loading -> ContentStatus.LoadingState
                state.error != null -> ContentStatus.ErrorState(state.error)
                else -> {
                    val currentAmount = state.selectedAmount
                    // With a balance of 20 €, an amount of 25 € gives isInvalid true and canSubmit
                    // false. An amount of 0 € gives both false, because the submit range starts at
                    // 0.01 €.
                    val isInvalid = currentAmount > state.grant.currentBalance
                    val canSubmit =
                        currentAmount in 0.01.euros..state.grant.currentBalance
                    ContentStatus.LoadedState(
                        SelectAmountUiModel(
                            state.grant,
                            currentAmount,
                            isInvalid,
                            canSubmit,
                            state.validationDialogState
                        )
                    )
                }
            }
        }

    init {
        fetchGrant()
    }

    override fun onAction(action: SelectAmountAction) {
        when (action) {
            is SelectAmountAction.ConfirmAmount -> popBackStack()
            is SelectAmountAction.CancelAmount -> decreaseAmount()
            is SelectAmountAction.SubmitAmount -> increaseAmount()
            is SelectAmountAction.OnAmountChanged -> setAmount(action.selectedAmount)
            is SelectAmountAction.BackAmount -> navigateToWallet()
            is SelectAmountAction.DismissAmount -> createTicket()
            is SelectAmountAction.ResetAmount -> dismissValidationDialog()
        }
    }

    /**
     * Collection keeps running, so each later emission of the grant flow remaps the card. A failed
     * Result (via getOrThrow) or an exception during collection clears loading and sets the error,
     * and the error is never reset.
     */
    private fun fetchGrant(forceNetworkCall: Boolean = false) {
        viewModelScope.launch {
            try {
                getGrantUseCase.execute(GetGrantUseCase.Args(grantId, forceNetworkCall))
                    .getOrThrow()
                    .collect { grant ->
                        loadingFlow.value = false
                        grantUiFlow.value = grantBalanceCardUiMapper.toUiModel(grant)
                    }
            } catch (error: Throwable) {
                loadingFlow.value = false
                errorFlow.value = error
            }
        }
    }

    private fun navigateToWallet() {
        viewModelScope.launch {
            topLevelNavigator.navigateWithArgs(Destination.SectionDestination, MasterTab.WALLET)
        }
    }

    private fun popBackStack() {
        viewModelScope.launch {
            topLevelNavigator.navigateUp()
        }
    }

    private fun createTicket() {
        // The amount is read before the coroutine starts, so changes made while the request runs
        // are not sent.
        val amount = selectedAmount.value

        viewModelScope.launch {
            val ticketGenerationResult = generateDalriDorUseCase.execute(
                GrantAmountUseCase.Params(grantUiFlow.value.grantId, amount)
            )
            // Only a successful result equal to true opens the dialog. A failure or a false result
            // changes nothing.
            if (ticketGenerationResult.getOrNull() == true) {
                validationDialogState.value = true
                // The grant is refreshed with forceRefresh so that the balance reflects the
                // submitted amount.
                updateGrantUseCase.execute(UpdateGrantUseCase.Args(grantId, forceRefresh = true))
            }
        }
    }

    private fun dismissValidationDialog() {
        // The dialog is hidden before navigating up.
        validationDialogState.value = false
        popBackStack()
    }

    private fun setAmount(newAmount: EuroAmount) {
        // Values are clamped, for example -1 € becomes 0 € and 120000 € becomes 99999 €.
        selectedAmount.value = newAmount.coerceIn(
            0.euros..MAX_AMOUNT
        )
    }

    private fun increaseAmount() {
        // Capped at the balance: with a balance of 3.50 € and an amount of 3 €, min(3.50, 4) gives
        // 3.50 €. An amount above the balance is pulled down to it.
        setAmount(minOf(grantUiFlow.value.currentBalance, selectedAmount.value + STEP))
    }

    private fun decreaseAmount() {
        // At 0 €, the result of -1 € is clamped back to 0 €.
        setAmount(selectedAmount.value - STEP)
    }
}
