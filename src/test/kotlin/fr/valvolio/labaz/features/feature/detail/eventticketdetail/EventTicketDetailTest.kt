/*
 * Signs in, builds the ticket detail view model for one draw and its rules, waits until its state
 * is loaded, then checks the rules id and the e-mail of the won-ticket block. The stub servers
 * start once for the class and stop after it, so every test in it shares the same servers and
 * urls.
 */
package fr.valvolio.labaz.features.feature.detail.eventticketdetail

import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * J22: a won contest ticket shows the draw with the block telling the winner which e-mail address
 * will be contacted.
 */
@RunWith(RobolectricTestRunner::class)
class EventTicketDetailTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun wonDrawShowsTheWinnersEmail() {
        TestApp.signIn(urls)
        // The rules id passed here is the one the loaded content is expected to carry back in
        // rulesId below.
        val model = TestApp.viewModel(
            EventTicketDetailViewModel::class.java,
            "drawId" to "d-concert", "contestRulesId" to "reglement-concert",
        )
        awaitUntil { model.uiState.value is ContentStatus.LoadedState }

        val content = (model.uiState.value as ContentStatus.LoadedState).content
        assertEquals("reglement-concert", content.rulesId.value)
        // single() also fails the test if the content holds no EventTicketWon block or more than
        // one.
        assertEquals(
            "camille.martin@exemple.fr",
            content.content.filterIsInstance<ContentBlockUiModel.EventTicketWon>().single().email,
        )
    }
}
