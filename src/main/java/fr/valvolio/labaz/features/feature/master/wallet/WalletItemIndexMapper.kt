/*
 * Maps an index to transform applied to that list item; bad indexes throw.
 */
package fr.valvolio.labaz.features.feature.master.wallet

internal class WalletItemIndexMapper(
	private val transform: (Any) -> Any,
	private val items: List<Any>,
) : (Int) -> Any? {
	override fun invoke(index: Int): Any? {
		return transform(items[index])
	}
}
