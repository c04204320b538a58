/*
 * Renders the item at a lazy list index as a DalriDorCard whose click passes that same item to
 * onSelect.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import androidx.compose.runtime.Composable
import ui.contentblock.DalriDorCard
import ui.contentblock.DalriDorUiModel
import androidx.compose.foundation.lazy.LazyItemScope

internal class WalletItemsLazyContent(
	private val items: List<DalriDorUiModel>,
	private val onSelect: (DalriDorUiModel) -> Unit,
) {

	@Composable
	fun LazyItemScope.composeItem(index: Int) {
		// Throws if index is outside items.
		val item = items[index]
		DalriDorCard(
			model = item,
			onClick = WalletItemSelectCallback(onSelect, item),
		)
	}
}
