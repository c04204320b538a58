package fr.valvolio.labaz.features.feature.master.wallet

import contentblock.EventTicketUiModel
import fr.valvolio.labaz.core.model.wallet.EventTicket

internal class WalletItemClickAction(
	private val onClick: (EventTicket.Id) -> Unit,
	private val item: EventTicketUiModel,
) : () -> Unit {
	/**
	 * Passes only the bound item's eventId, not the whole model.
	 */
	override fun invoke() = onClick(item.eventId)
}
