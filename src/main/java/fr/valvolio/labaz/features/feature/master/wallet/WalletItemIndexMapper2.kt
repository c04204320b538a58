/*
 * Looks up a CardUiModel by index and returns its transform; indexes outside items throw.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import ui.contentblock.CardUiModel

internal class WalletItemIndexMapper2(
	private val transform: (CardUiModel) -> Any,
	private val items: List<CardUiModel>,
) : (Int) -> Any? {
	override fun invoke(index: Int): Any? {
		return transform(items[index])
	}
}
