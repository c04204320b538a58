package fr.valvolio.labaz.features.feature.master.wallet

import ui.contentblock.DalriDorUiModel

internal class ItemForwarder(private val viewModel: WalletViewModel) : (DalriDorUiModel) -> Unit {

    /**
     * Only the grant id is sent, as the requestId of OnDalriDor.
     */
    override fun invoke(ticket: DalriDorUiModel) {
        viewModel.dispatch(WalletAction.OnDalriDor(requestId = ticket.grantId))
    }
}
