package fr.valvolio.labaz.features.feature.master.wallet

import androidx.compose.foundation.pager.PagerState

internal class ScrollToPageSuspend(
	private val listState: PagerState,
	private val page: Int,
) {
	suspend fun scrollToPage() {
		// page is fixed at construction, and this suspends until listState.scrollToPage returns.
		listState.scrollToPage(page)
	}
}
