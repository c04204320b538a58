/*
 * Binds one item to onSelect, making a no-argument click that passes it.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import ui.contentblock.DalriDorUiModel

internal class WalletExpiredActionClick(
	private val onSelect: (DalriDorUiModel) -> Unit,
	private val item: DalriDorUiModel,
) : () -> Unit {
	override fun invoke() = onSelect(item)
}
