/*
 * Whatever Int is passed, the result is null, typed Nothing?
 */
package fr.valvolio.labaz.features.feature.master.wallet

internal object WalletItemNullLambda3 : (Int) -> Nothing? {
	override fun invoke(p1: Int): Nothing? = null
}
