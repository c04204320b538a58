/*
 * Supplies a semantics block that sets the content description to text fixed at construction.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class SemanticsTextSetter(
	private val text: String,
) : (SemanticsPropertyReceiver) -> Unit {
	override fun invoke(semantics: SemanticsPropertyReceiver) {
		semantics.contentDescription = text
	}
}
