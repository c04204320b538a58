/*
 * Turns an event ticket callback into WalletAction.OnEventTicket on the view model.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import ui.contentblock.EventTicketUiModel

internal class ConnectedForwarder(private val viewModel: WalletViewModel) : (EventTicketUiModel) -> Unit {

    override fun invoke(ticket: EventTicketUiModel) {
        // Only the ticket's draw id and rules id are passed on.
        viewModel.onAction(
            WalletAction.OnEventTicket(
                eventTicketDrawId = ticket.drawId,
                contestRulesId = ticket.rulesId
            )
        )
    }
}
