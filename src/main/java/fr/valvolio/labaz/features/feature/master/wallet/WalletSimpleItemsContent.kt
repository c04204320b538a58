/*
 * Renders the CardUiModel at a lazy list index as a ticket card; no callbacks are passed.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import androidx.compose.runtime.Composable
import ui.contentblock.CardUiModel
import wallet.MelteVanTicketCard as melteVanTicketCard
import androidx.compose.foundation.lazy.LazyItemScope

internal class WalletSimpleItemsContent(
	private val items: List<CardUiModel>,
) {

	@Composable
	fun LazyItemScope.composeItem(index: Int) {
		// Index must lie within items.
		val item = items[index]
		melteVanTicketCard(ticket = item)
	}
}
