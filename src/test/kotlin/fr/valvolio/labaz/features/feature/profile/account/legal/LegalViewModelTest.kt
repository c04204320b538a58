package fr.valvolio.labaz.features.feature.profile.account.legal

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
import ui.contentblock.TextUiModel
import uimodel.ContentStatus

/**
 * J11: a contest's rules open as a text screen, read from the content of the id it is opened with.
 */
@RunWith(RobolectricTestRunner::class)
class LegalViewModelTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun rulesShowTheirTitleAndText() {
        val model = TestApp.viewModel(LegalViewModel::class.java, "id" to "reglement-festival")
        awaitUntil { model.state.value is ContentStatus.LoadedState }

        val rules = model.state.value.contentOrNull!!
        assertEquals("Règlement", rules.title)
        assertTrue(rules.texts.any { it is TextUiModel && it.text.startsWith("Jeu gratuit") })
    }
}
