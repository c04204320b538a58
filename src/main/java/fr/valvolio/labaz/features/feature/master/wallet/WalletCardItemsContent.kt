package fr.valvolio.labaz.features.feature.master.wallet

import androidx.compose.runtime.Composable
import ui.contentblock.EventTicketCard
import ui.contentblock.EventTicketUiModel
import fr.valvolio.labaz.core.model.wallet.EventTicket
import androidx.compose.foundation.lazy.LazyItemScope

internal class WalletCardItemsContent(
	private val items: List<EventTicketUiModel>,
	private val onPrimary: (EventTicketUiModel) -> Unit,
	private val onSecondary: (CharSequence) -> Unit,
	private val onClick: (EventTicket.Id) -> Unit,
	private val onTap: (EventTicket.Id) -> Unit,
) {

	@Composable
	fun LazyItemScope.composeItem(index: Int) {
		// An out-of-range index throws, so callers must keep index below items.size.
		val item = items[index]
		// onPrimary and onSecondary are passed through unchanged, while click and tap are wrapped
		// to receive only this item's id.
		EventTicketCard(
			model = item,
			onClick = onPrimary,
			onPhoneChange = onSecondary,
			onValidate = WalletItemClickAction(onClick, item),
			onIgnore = WalletItemTapAction(onTap, item),
		)
	}
}
