package fr.valvolio.labaz.features.feature.master.wallet

import kotlinx.coroutines.flow.FlowCollector

internal class ScrollIndexCollector(
	private val onIndex: (Int) -> Unit,
) : FlowCollector<Int> {

	// La signature d'emit DOIT imposer suspend et accepter l'Int
	override suspend fun emit(value: Int) {
		// emit suspends, but onIndex does not, so each value is forwarded at once in order.
		onIndex(value)
	}
}
