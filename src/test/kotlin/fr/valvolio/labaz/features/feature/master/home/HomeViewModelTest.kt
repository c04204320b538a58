package fr.valvolio.labaz.features.feature.master.home

import androidx.compose.ui.test.junit4.createComposeRule
import app.home.navigation.MainNavGraph
import fr.valvolio.labaz.core.model.offer.Offer
import fr.valvolio.labaz.ui.common.navigation.destination.OfferDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.ZalneRixDestination
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.destinationOfTap
import testing.TestApp.awaitUntil
import testing.withHostActivity

/**
 * J07: a guest gets the feed's own title as greeting; once signed in, a retry greets the user by
 * the first name that GET me returns. A tap on one of the feed's offers opens its detail (J26), the
 * button under them all offers (J25).
 */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun guestGetsTheFeedTitleAndSignedInUserTheirFirstNameAndOffersOpen() {
        val model = TestApp.viewModel(HomeViewModel::class.java)
        fun greeting() = model.uiState.value.contentOrNull?.greetings?.text?.toString()

        awaitUntil { greeting() != null }
        assertEquals("Bienvenue sur Labaz !", greeting())

        TestApp.signIn(urls)
        model.onAction(HomeAction.OnRetryClicked)
        awaitUntil { greeting() == "Bonjour Camille" }

        compose.setContent { HomeScreen(model = model) }
        assertEquals(OfferDetailsDestination(Offer.Id("41")), compose.destinationOfTap(MainNavGraph.navigator, "Place de cinéma à 5 €"))
        assertEquals(ZalneRixDestination, compose.destinationOfTap(MainNavGraph.navigator, "Découvrir tous les bons plans"))
    }
}
