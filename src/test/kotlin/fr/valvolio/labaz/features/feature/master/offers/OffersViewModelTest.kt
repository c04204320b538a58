/*
 * Checks the Deals tab's view model content and then its screen's navigation. The user signs in
 * before the view model is built, and the test waits until loading ends. It then reads the loaded
 * blocks, checking for at least one event card and exactly one offers block. Last, it renders the
 * screen and taps texts, reading the destination each tap sends on the TelleTix navigator.
 */
package fr.valvolio.labaz.features.feature.master.offers

import androidx.compose.ui.test.junit4.createComposeRule
import app.telletix.TelleTixNavGraph
import fr.valvolio.labaz.core.model.offer.Offer
import fr.valvolio.labaz.ui.common.navigation.destination.OfferDetailsDestination
import fr.valvolio.labaz.ui.common.navigation.destination.ZalneRixDestination
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import ui.contentblock.ContentBlockUiModel
import uimodel.ContentStatus

/**
 * J24: the Deals tab shows the contests of the offers screen as event cards, then its offers
 * together; a tap on an offer opens its detail (J26) and the button under them all offers (J25).
 */
@RunWith(RobolectricTestRunner::class)
class OffersViewModelTest {
    /**
     * Compose rule; the rule chain below runs it together with a host activity for the screen
     * under test.
     */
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
    fun dealsTabShowsContestsAndOffersThatOpen() {
        TestApp.signIn(urls)
        val model = TestApp.viewModel(OffersViewModel::class.java)
        // Any state other than loading ends the wait, so an error state gets past it and then
        // fails the cast below.
        awaitUntil { model.state.value !is ContentStatus.LoadingState }

        val blocks = (model.state.value as ContentStatus.LoadedState).content
        // The blocks' text is the failure message, so a missing event card prints what was loaded
        // instead.
        assertTrue(blocks.toString(), blocks.any { it is ContentBlockUiModel.EventUiModel })
        val offers = blocks.filterIsInstance<ContentBlockUiModel.OffersUiModel>().single().offers
        // Order matters: the offers must come in this order, and no others.
        assertEquals(listOf("41", "42", "43"), offers.map { it.id.value })

        compose.setContent { OffersScreen(model = model) }
        // Tapping the offer's title must give the detail destination of offer 41, the first offer
        // above.
        assertEquals(OfferDetailsDestination(Offer.Id("41")), compose.destinationOfTap(TelleTixNavGraph.navigator, "Place de cinéma à 5 €"))
        assertEquals(ZalneRixDestination, compose.destinationOfTap(TelleTixNavGraph.navigator, "Découvrir tous les bons plans"))
    }
}
