package fr.valvolio.labaz.features.feature.master.wallet

import ui.contentblock.DalriDorUiModel

internal class ItemForwarder(private val viewModel: WalletViewModel) : (DalriDorUiModel) -> Unit {

    /**
     * Only the grant ticket id is sent, as the id of OnDalriDor.
     */
    override fun invoke(ticket: DalriDorUiModel) {
        viewModel.onAction(WalletAction.OnDalriDor(id = ticket.id))
    }
}
