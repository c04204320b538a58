package fr.valvolio.labaz.features.feature.master.wallet

import androidx.compose.runtime.Composable
import ui.contentblock.EventTicketCard
import ui.contentblock.EventTicketUiModel
import androidx.compose.ui.Modifier

internal class WalletExpiredItemContent(
	private val onSelect: (EventTicketUiModel) -> Unit,
) {
	@Composable
	fun composeExpiredItem(
		item: EventTicketUiModel,
		modifier: Modifier,
	) {
		// Only onClick is live here; phone change, validate and ignore all go to no-op handlers.
		EventTicketCard(
			model = item,
			onClick = onSelect,
			onPhoneChange = CharSequenceNoOp,
			onValidate = NoOpAction,
			onIgnore = NoOpAction2,
			modifier = modifier,
		)
	}
}
