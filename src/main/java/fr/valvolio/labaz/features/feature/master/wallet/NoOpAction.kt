package fr.valvolio.labaz.features.feature.master.wallet

// Action par défaut sans effet
internal object NoOpAction : () -> Unit {
	/**
	 * A stateless singleton, so reusing it allocates nothing per item.
	 */
	override fun invoke() {}
}
