package fr.valvolio.labaz.features.feature.master.wallet

import z.h_2

private class ScrollToPageSuspend(
	private val listState: h_2,
	private val page: Int,
) {
	suspend fun scrollToPage() {
		// page is fixed at construction, and this suspends until listState.p returns.
		listState.p(page)
	}
}
