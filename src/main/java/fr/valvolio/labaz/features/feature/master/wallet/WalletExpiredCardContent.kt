package fr.valvolio.labaz.features.feature.master.wallet

import androidx.compose.runtime.Composable
import ui.contentblock.DalriDorCard
import ui.contentblock.DalriDorUiModel
import w0.g_2

private class WalletExpiredCardContent(
	private val onSelect: (DalriDorUiModel) -> Unit,
) {
	@Composable
	fun composeExpiredCard(
		item: DalriDorUiModel,
		modifier: g_2,
	) {
		// The caller supplies the modifier here, and a click passes the whole item to onSelect.
		DalriDorCard(
			item = item,
			onClick = WalletExpiredActionClick(onSelect, item),
			modifier = modifier,
		)
	}
}
