/*
 * Draws a DalriDorCard for a given item, binding its click to that item so onSelect receives it.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import androidx.compose.runtime.Composable
import ui.contentblock.DalriDorCard
import ui.contentblock.DalriDorUiModel
import androidx.compose.ui.Modifier

internal class WalletExpiredCardContent(
	private val onSelect: (DalriDorUiModel) -> Unit,
) {
	@Composable
	fun composeExpiredCard(
		item: DalriDorUiModel,
		modifier: Modifier,
	) {
		// The caller's modifier passes through unchanged.
		DalriDorCard(
			model = item,
			onClick = WalletExpiredActionClick(onSelect, item),
			modifier = modifier,
		)
	}
}
