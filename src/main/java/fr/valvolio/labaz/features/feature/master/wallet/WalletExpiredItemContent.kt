package fr.valvolio.labaz.features.feature.master.wallet

import androidx.compose.runtime.Composable
import contentblock.EventTicketCard
import contentblock.EventTicketUiModel
import w0.g_2

private class WalletExpiredItemContent(
	private val onSelect: (EventTicketUiModel) -> Unit,
) {
	@Composable
	fun composeExpiredItem(
		item: EventTicketUiModel,
		modifier: g_2,
	) {
		// Only onPrimary is live here; secondary, click and tap all go to no-op handlers.
		EventTicketCard(
			item = item,
			onPrimary = onSelect,
			onSecondary = CharSequenceNoOp,
			onClick = NoOpAction,
			onTap = NoOpAction2,
			modifier = modifier,
		)
	}
}
