package fr.valvolio.labaz.features.feature.master.wallet

import ui.contentblock.EventTicketUiModel
import fr.valvolio.labaz.core.model.wallet.EventTicket

internal class WalletItemClickAction(
	private val onClick: (EventTicket.Id) -> Unit,
	private val item: EventTicketUiModel,
) : () -> Unit {
	/**
	 * Passes only the bound item's id, not the whole model.
	 */
	override fun invoke() = onClick(item.id)
}
