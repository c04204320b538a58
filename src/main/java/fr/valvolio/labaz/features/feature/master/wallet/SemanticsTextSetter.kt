package fr.valvolio.labaz.features.feature.master.wallet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as w_2
import androidx.compose.ui.semantics.contentDescription

internal class SemanticsTextSetter(
	private val text: String,
) : (w_2) -> Unit {
	/**
	 * The text is fixed at construction, so every call passes the same string.
	 */
	override fun invoke(semantics: w_2) {
		semantics.contentDescription = text
	}
}
