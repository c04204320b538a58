/*
 * Signs in, opens the detail view model for one grant and, once its state is loaded, checks the
 * link it exposes, that the link is not flagged private, and that one body block carries the
 * expected sentence. The stub servers start before the class and stop after it.
 */
package fr.valvolio.labaz.features.feature.detail.grantDetail

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import ui.contentblock.BodyUiModel
import uimodel.ContentStatus
import java.net.URL

/**
 * J09: a grant's detail shows its content blocks and a call to action on the grant's link.
 */
@RunWith(RobolectricTestRunner::class)
class GrantsGrantDetailsViewModelTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun detailShowsTheGrantsBlocksAndLink() {
        TestApp.signIn(urls)
        val model = TestApp.viewModel(GrantsGrantDetailsViewModel::class.java, "grantId" to "g-mobilite")
        awaitUntil { model.uiState.value is ContentStatus.LoadedState }

        // The wait above only ends on LoadedState, so contentOrNull is set here; the !! turns any
        // other state into a test failure.
        val detail = model.uiState.value.contentOrNull!!
        assertEquals(URL("https://mobilite.exemple.fr/forfait-jeunes"), detail.link)
        assertFalse(detail.linkIsPrivate)
        assertTrue(detail.content.any { it is BodyUiModel && it.text.toString() == "La demande se fait sur le site du transporteur." })
    }
}
