package fr.valvolio.labaz.features.feature.master.home

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil

/**
 * J07: a guest gets the feed's own title as greeting; once signed in, a retry greets the user by
 * the first name that GET me returns.
 */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun guestGetsTheFeedTitleAndSignedInUserTheirFirstName() {
        val model = TestApp.viewModel(HomeViewModel::class.java)
        fun greeting() = model.uiState.value.contentOrNull?.greetings?.text?.toString()

        awaitUntil { greeting() != null }
        assertEquals("Bienvenue sur Labaz !", greeting())

        TestApp.signIn(urls)
        model.onAction(HomeAction.OnRetryClicked)
        awaitUntil { greeting() == "Bonjour Camille" }
    }
}
