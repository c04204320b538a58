/*
 * Looks up an EventTicketUiModel by index and returns its transform; an index outside items throws
 * IndexOutOfBoundsException.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import ui.contentblock.EventTicketUiModel

internal class WalletItemIndexMapper3(
	private val transform: (EventTicketUiModel) -> Any,
	private val items: List<EventTicketUiModel>,
) : (Int) -> Any? {
	override fun invoke(index: Int): Any? {
		return transform(items[index])
	}
}
