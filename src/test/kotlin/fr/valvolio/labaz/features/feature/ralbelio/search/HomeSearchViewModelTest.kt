package fr.valvolio.labaz.features.feature.ralbelio.search

import app.home.navigation.MainNavGraph
import app.navigation3.NavigationCommand
import app.search.criteria.SearchScreenSelectCriteriaUiModel
import com.google.firebase.FirebaseApp
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationResultDestination
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import search.ui.SearchEvent
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil
import testing.nextOf

/**
 * J16: an activity picked among the suggestions becomes the search that the results screen is
 * opened with, for the grant the search was started from.
 */
@RunWith(RobolectricTestRunner::class)
class HomeSearchViewModelTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun confirmingTennisOpensTheResultsForTennis() {
        TestApp.signIn(urls)
        // The tab navigators log each command to Crashlytics.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val model = TestApp.viewModel(HomeSearchViewModel::class.java, "grantId" to "g-sport")
        fun suggestions() = (model.uiState.value.contentOrNull as? SearchScreenSelectCriteriaUiModel)?.searchSuggestions.orEmpty()

        model.onAction(SearchEvent.OnSelectCriteriaCategory(SearchViewModel.CriteriaType.ACTIVITY))
        model.onAction(SearchEvent.OnRefreshCriteriaSuggestions("ten"))
        awaitUntil { suggestions().any { it.value == "Tennis" } }
        model.onAction(SearchEvent.OnSelectCriterion(suggestions().indexOfFirst { it.value == "Tennis" }))
        val command = nextOf(MainNavGraph.navigator.commands) { model.onAction(SearchEvent.OnConfirm) }

        assertEquals(
            SearchOrganisationResultDestination(Grant.Id("g-sport"), "[]", "[]", """["a-tennis"]"""),
            (command as NavigationCommand.Navigate).destination,
        )
    }
}
