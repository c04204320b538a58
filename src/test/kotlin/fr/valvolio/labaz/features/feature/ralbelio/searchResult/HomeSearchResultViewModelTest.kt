/*
 * Checks two result lists read in one signed-in session. The local search helper opens a fresh
 * result model on each call, passing the grant, postal codes, names and activity ids as JSON-array
 * strings. It then collects the model's screen state and returns the first screen whose
 * organisation list has loaded.
 */
package fr.valvolio.labaz.features.feature.ralbelio.searchResult

import androidx.lifecycle.viewModelScope
import app.search.ui.SearchResultUiModel
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import ui.contentblock.OrganisationCardUiModel

/**
 * J17: searching tennis in 75011 lists the one club that offers it there, under its count; a second
 * search in the same session lists its own partners.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSearchResultViewModelTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun tennisIn75011ListsTheRoquetteClubAndASecondSearchItsOwn() {
        TestApp.signIn(urls)
        fun search(postalCodes: String, activityIds: String): SearchResultUiModel {
            val model = TestApp.viewModel(
                HomeSearchResultViewModel::class.java,
                "grantId" to "g-sport", "postalCodes" to postalCodes, "names" to "[]", "activityIds" to activityIds,
            )
            var screen: SearchResultUiModel? = null
            // Each emitted content replaces screen, and a state without content sets it back to
            // null.
            model.viewModelScope.launch { model.screenState.collect { screen = it.contentOrNull } }
            awaitUntil { screen?.organisations?.contentOrNull != null }
            return screen!!
        }
        // Every card must be an OrganisationCardUiModel; any other card type makes the cast throw.
        fun SearchResultUiModel.names() = organisations.contentOrNull!!.map { (it as OrganisationCardUiModel).name }

        val tennis = search("""["75011"]""", """["a-tennis"]""")
        assertEquals(listOf("Tennis Club de la Roquette"), tennis.names())
        assertEquals("1 résultat", tennis.resultLabel)

        // With no activity given, the 93100 search is read from a second model and must list
        // exactly one partner.
        assertEquals(listOf("Grimpe Montreuil"), search("""["93100"]""", "[]").names())
    }
}
