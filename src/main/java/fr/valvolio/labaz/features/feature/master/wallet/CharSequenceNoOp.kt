package fr.valvolio.labaz.features.feature.master.wallet

// Action par défaut qui ignore le texte reçu
internal object CharSequenceNoOp : (CharSequence) -> Unit {
	/**
	 * Ignores the received text; nothing is stored or forwarded.
	 */
	override fun invoke(p1: CharSequence) {}
}
