/*
 * Forwards an event ticket id to the wallet view model wrapped in WalletAction.OnIgnorePhone.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import fr.valvolio.labaz.core.model.wallet.EventTicket

internal class FirstEventForwarder(private val viewModel: WalletViewModel) : (EventTicket.Id) -> Unit {

    override fun invoke(id: EventTicket.Id) {
        viewModel.onAction(WalletAction.OnIgnorePhone(id = id))
    }
}
