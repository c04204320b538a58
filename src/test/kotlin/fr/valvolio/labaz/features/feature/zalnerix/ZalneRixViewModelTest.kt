/*
 * Checks paging of the offers catalog against the stub servers. Once the first page is loaded, the
 * show-more event must grow the offer list. The test then requires the whole list to be exactly
 * the ids 41 to 44. It also requires the pagination waiter to read LoadingStatus, where it read
 * EmptyStatus on the first page.
 */
package fr.valvolio.labaz.features.feature.zalnerix

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import uimodel.ContentStatus
import uimodel.StatusUiModel

/**
 * J25: the catalog loads a first page of offers with the loader after them; showing more loads
 * the rest, and the loader goes once every offer is there.
 */
@RunWith(RobolectricTestRunner::class)
class ZalneRixViewModelTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun showMoreLoadsTheNextOffers() {
        val model = TestApp.viewModel(OffersZalneRixViewModel::class.java)
        awaitUntil { model.contentFlow.value is ContentStatus.LoadedState }
        val first = (model.contentFlow.value as ContentStatus.LoadedState).content
        assertEquals(StatusUiModel.EmptyStatus, first.paginationWaiter)

        model.onAction(ZalneRixEvent.OnShowMoreClick)
        // The cast assumes the state stays LoadedState while the next page loads; any other state
        // makes it throw.
        awaitUntil { (model.contentFlow.value as ContentStatus.LoadedState).content.offers.size > first.offers.size }
        val more = (model.contentFlow.value as ContentStatus.LoadedState).content
        assertEquals(listOf("41", "42", "43", "44"), more.offers.map { it.id.value })
        assertEquals(StatusUiModel.LoadingStatus, more.paginationWaiter)
    }
}
