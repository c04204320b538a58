package fr.valvolio.labaz.features.feature.master.wallet

import z.h_2

// Classe qui implémente () -> Int
private class ScrollPositionProvider(
	private val listState: h_2,
) : () -> Int {
	override fun invoke(): Int {
		// listState is read on each call, so the result follows its current state.
		return listState.u()
	}
}
