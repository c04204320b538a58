package fr.valvolio.labaz.features.feature.master.wallet

import contentblock.EventTicketUiModel

internal class ConnectedForwarder(private val viewModel: WalletViewModel) : (EventTicketUiModel) -> Unit {

    /**
     * Only drawId and contestRulesId reach the view model; other ticket fields are dropped.
     */
    override fun invoke(ticket: EventTicketUiModel) {
        viewModel.dispatch(
            WalletAction.OnEventTicket(
                drawId = ticket.drawId,
                contestRulesId = ticket.contestRulesId
            )
        )
    }
}
