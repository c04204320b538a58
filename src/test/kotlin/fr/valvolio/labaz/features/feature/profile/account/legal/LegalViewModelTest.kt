/*
 * Checks the legal text screen in two layers. First the model alone is opened with a content id
 * and read once its state is loaded. Then the screen is composed around that same model inside a
 * host activity. Clicking the link nested in the details paragraph must send the navigator a
 * command to open the terms address outside the app. Both checks read data served by the stub
 * servers started once for the class.
 */
package fr.valvolio.labaz.features.feature.profile.account.legal

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performSemanticsAction
import app.navigation6.NavigatorCommand
import app.theme.LabazTheme
import fr.valvolio.labaz.features.DestinationNavigator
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
import testing.TestApp.awaitUntil
import testing.nextOf
import testing.withHostActivity
import ui.contentblock.TextUiModel
import uimodel.ContentStatus

/**
 * J11: a contest's rules open as a text screen, read from the content of the id it is opened with;
 * a link in the text opens its address.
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

    /**
     * The compose rule is wrapped by withHostActivity into the chain that JUnit runs as the test's
     * rule.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = withHostActivity(compose)

    @Test
    fun rulesShowTheirTitleAndTextAndTheirLinkOpensItsAddress() {
        val model = TestApp.viewModel(LegalViewModel::class.java, "id" to "reglement-festival")
        awaitUntil { model.state.value is ContentStatus.LoadedState }

        val rules = model.state.value.contentOrNull!!
        assertEquals("Règlement", rules.title)
        assertTrue(rules.texts.any { it is TextUiModel && it.text.startsWith("Jeu gratuit") })

        compose.setContent { LabazTheme { LegalScreenWithViewModel(model = model) } }
        val commands = TestApp.singletonOf(DestinationNavigator::class.java).commandFlow
        // The clickable node is picked by having an ancestor with the paragraph's text, so it is
        // the link inside that paragraph. onNode fails if none or more than one node matches.
        val link = compose.onNode(hasClickAction() and hasAnyAncestor(hasText("Détails : conditions générales")))
        val command = nextOf(commands) { link.performSemanticsAction(SemanticsActions.OnClick) }
        assertEquals(NavigatorCommand.NavigateOut(Uri.parse("https://portal.example/contents/cgu")), command)
    }
}
