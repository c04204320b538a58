/*
 * Signs in, opens the offer detail view model for one offer id and, once it leaves LoadingState,
 * checks the offer's title and the link behind its main button.
 */
package fr.valvolio.labaz.features.feature.detail.offerDetail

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

/**
 * J26: a signed-in user opening an offer sees its title, and its call to action opens the
 * partner's link.
 */
@RunWith(RobolectricTestRunner::class)
class OfferDetailsViewModelTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun offerDetailShowsTheOfferAndItsLink() {
        TestApp.signIn(urls)
        val model = TestApp.viewModel(OffersOfferDetailsViewModel::class.java, "offerId" to "41")
        // An error state also ends this wait; the cast below then fails the test at once.
        awaitUntil { model.offerResult.value !is ContentStatus.LoadingState }

        val offer = (model.offerResult.value as ContentStatus.LoadedState).content
        assertEquals("Place de cinéma à 5 €", offer.title)
        // With no main button, ?. yields null and the comparison is made against the string
        // "null", so it fails.
        assertEquals("https://cine-lumiere.exemple.fr/jeunes", offer.mainButtonUrl?.link.toString())
    }
}
