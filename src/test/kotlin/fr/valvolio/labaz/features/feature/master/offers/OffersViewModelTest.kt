package fr.valvolio.labaz.features.feature.master.offers

import org.junit.AfterClass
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
 * J24: the Deals tab shows the blocks of the offers screen, among them a row of offers.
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
    fun dealsTabShowsTheOffersRow() {
        TestApp.signIn(urls)
        val model = TestApp.viewModel(OffersViewModel::class.java)
        awaitUntil { model.state.value !is ContentStatus.LoadingState }

        val blocks = (model.state.value as ContentStatus.LoadedState).content
        assertTrue(blocks.toString(), blocks.any { it is ContentBlockUiModel.OffersUiModel && it.offers.isNotEmpty() })
    }
}
