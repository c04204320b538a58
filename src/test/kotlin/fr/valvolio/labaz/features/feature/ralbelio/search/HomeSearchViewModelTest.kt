/*
 * Drives the composed search screen as a user would, with the layout pinned to a 360x720 dp
 * screen. The test opens the activity category, types a three-letter query, picks the Tennis
 * suggestion and confirms the form. It catches the command sent to MainNavGraph's navigator on
 * confirm and checks that it names the results destination for the grant the model was opened
 * with. A signed-in session and Firebase must both be set up before the screen is composed.
 */
package fr.valvolio.labaz.features.feature.ralbelio.search

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.home.navigation.MainNavGraph
import app.navigation3.NavigationCommand
import app.theme.LabazTheme
import com.google.firebase.FirebaseApp
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationResultDestination
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import search.ui.SearchScreen
import stubs.StubServers
import testing.TestApp
import testing.nextOf
import testing.withHostActivity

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

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    /** On a 360x720 dp screen: the three categories and the footer are in reach, and the pick shows as a chip. */
    @Test @Config(qualifiers = "w360dp-h720dp")
    fun confirmingTennisOpensTheResultsForTennis() {
        TestApp.signIn(urls)
        // The tab navigators log each command to Crashlytics.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val model = TestApp.viewModel(HomeSearchViewModel::class.java, "grantId" to "g-sport")
        compose.setContent { LabazTheme { SearchScreen(model) } }
        listOf("Structure", "Lieu", "Valider").forEach { compose.onNodeWithText(it).assertIsDisplayed() }

        compose.onNodeWithText("Activité").performClick()
        // onNode fails unless exactly one node with a set-text action is on screen at this point.
        compose.onNode(hasSetTextAction()).performTextInput("ten")
        // The suggestions come from the stub servers, so the test waits up to 10 000 ms for a
        // Tennis node to appear.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Tennis").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Tennis").performClick()
        // After the pick, exactly one Tennis node must remain, since onNodeWithText fails on
        // several matches.
        compose.onNodeWithText("Tennis").assertIsDisplayed()
        val command = nextOf(MainNavGraph.navigator.commands) { compose.onNodeWithText("Valider").performClick() }

        assertEquals(
            SearchOrganisationResultDestination(Grant.Id("g-sport"), "[]", "[]", """["a-tennis"]"""),
            (command as NavigationCommand.Navigate).destination,
        )
    }
}
