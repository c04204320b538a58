/*
 * Checks that the account screen shows a signed-in user's name, age, e-mail and app version. The
 * view model loads first. Its state and version are then handed to the screen scaffold with every
 * callback left empty, so only rendering is checked.
 */
package fr.valvolio.labaz.features.feature.profile.account

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import testing.TestApp
import testing.TestApp.awaitUntil
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.RuleChain
import testing.withHostActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import uimodel.ContentStatus

/**
 * J31: the profile of a signed-in user whose e-mail and phone are validated shows who they are.
 */
@RunWith(RobolectricTestRunner::class)
class AccountViewModelTest {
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
    fun profileShowsNameAgeEmailAndVersion() {
        TestApp.signIn(urls)
        val model = TestApp.viewModel(AccountViewModel::class.java)
        // The scaffold gets the state value read once at composition, not the flow, so the content
        // has to be loaded before setContent.
        awaitUntil { model.uiState.value is ContentStatus.LoadedState }

        compose.setContent {
            // Every callback is a no-op; no interaction is tested here.
            AccountScreenScaffold(
                state = model.uiState.value, version = model.appVersion,
                onSave = {}, onEdit = {}, onDelete = {}, onDismiss = {}, onBack = {}, onLogout = {}, onConfirm = {},
                onCancel = {}, onClick = {}, onRetry = {}, onOpenLegal = {}, onRefresh = {},
            )
        }
        compose.onNodeWithText("Camille Martin").assertExists()
        // The age is shown as text in this exact form.
        compose.onNodeWithText("17 ans").assertExists()
        compose.onNodeWithText("camille.martin@exemple.fr").assertExists()
        // The version closes the list, below the fold.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("1.5.4 (55)", substring = true))
    }
}
