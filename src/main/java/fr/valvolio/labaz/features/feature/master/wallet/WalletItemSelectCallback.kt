/*
 * Captures one item so a no-argument click calls onSelect with exactly that item.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import ui.contentblock.DalriDorUiModel

internal class WalletItemSelectCallback(
	private val onSelect: (DalriDorUiModel) -> Unit,
	private val item: DalriDorUiModel,
) : () -> Unit {
	override fun invoke() = onSelect(item)
}
