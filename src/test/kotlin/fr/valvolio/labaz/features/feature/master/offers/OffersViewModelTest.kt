package fr.valvolio.labaz.features.feature.master.offers

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import ui.contentblock.ContentBlockUiModel
import uimodel.ContentStatus

/**
 * J24: the Deals tab shows the contests of the offers screen as event cards, then its offers.
 */
@RunWith(RobolectricTestRunner::class)
class OffersViewModelTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun dealsTabShowsContestsAndOffers() {
        TestApp.signIn(urls)
        val model = TestApp.viewModel(OffersViewModel::class.java)
        awaitUntil { model.state.value !is ContentStatus.LoadingState }

        val blocks = (model.state.value as ContentStatus.LoadedState).content
        assertTrue(blocks.toString(), blocks.any { it is ContentBlockUiModel.EventUiModel })
        assertEquals(listOf("41", "42", "43"), blocks.filterIsInstance<ContentBlockUiModel.OfferUiModel>().map { it.id.value })
    }
}
