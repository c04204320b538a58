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
 * J17: searching tennis in 75011 lists the one club that offers it there, under its count.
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
    fun tennisIn75011ListsTheRoquetteClub() {
        TestApp.signIn(urls)
        val model = TestApp.viewModel(
            HomeSearchResultViewModel::class.java,
            "grantId" to "g-sport", "postalCodes" to """["75011"]""", "names" to "[]", "activityIds" to """["a-tennis"]""",
        )
        var screen: SearchResultUiModel? = null
        model.viewModelScope.launch { model.screenState.collect { screen = it.contentOrNull } }

        awaitUntil { screen?.organisations?.contentOrNull != null }
        assertEquals(listOf("Tennis Club de la Roquette"), screen!!.organisations.contentOrNull!!.map { (it as OrganisationCardUiModel).name })
        assertEquals("1 résultat", screen!!.resultLabel)
    }
}
