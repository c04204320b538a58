package fr.valvolio.labaz.features.feature.master.wallet

import u1.u_2
import u1.w_2

private class SemanticsTextSetter(
	private val text: String,
) : (w_2) -> Unit {
	/**
	 * The text is fixed at construction, so every call passes the same string.
	 */
	override fun invoke(semantics: w_2) {
		u_2.Q(semantics, text)
	}
}
