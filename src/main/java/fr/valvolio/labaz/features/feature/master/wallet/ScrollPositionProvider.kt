/*
 * Returns the pager's current page on each call, read from PagerState rather than cached.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import androidx.compose.foundation.pager.PagerState

// Classe qui implémente () -> Int
internal class ScrollPositionProvider(
	private val listState: PagerState,
) : () -> Int {
	override fun invoke(): Int {
		return listState.currentPage
	}
}
