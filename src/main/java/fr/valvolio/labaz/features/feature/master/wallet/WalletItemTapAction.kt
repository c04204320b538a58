/*
 * Binds one ticket so a no-argument tap passes its id, not the model, to onTap.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import ui.contentblock.EventTicketUiModel
import fr.valvolio.labaz.core.model.wallet.EventTicket

internal class WalletItemTapAction(
	private val onTap: (EventTicket.Id) -> Unit,
	private val item: EventTicketUiModel,
) : () -> Unit {
	override fun invoke() = onTap(item.id)
}
