/*
 * Sealed wallet screen state: Connected holds active tab, expired content and nullable cloverNb;
 * NotConnected holds nothing.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import ui.contentblock.ContentBlockUiModel
import uimodel.ContentStatus
import uimodel.StatusUiModel
import wallet.ActiveTabUiModel

sealed class WalletUiModel {

    data class Connected(val active: ActiveTabUiModel, val expired: ExpiredContentUiModel, val cloverNb: Int?) : WalletUiModel()
    object NotConnected : WalletUiModel()

    /**
     * Keeps the loader status separate from the expired blocks' own status.
     */
    data class ExpiredContentUiModel(
        val paginationWaiter: StatusUiModel,
        val expired: ContentStatus<List<ContentBlockUiModel>>
    )
}
