package fr.valvolio.labaz.features.feature.profile.account

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import testing.TestApp
import testing.TestApp.awaitUntil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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
    fun profileShowsNameEmailAndVersion() {
        val token = TestApp.signIn(urls)
        // The phone is validated by giving it on a contest ticket, the only place the back end takes it.
        OkHttpClient().newCall(
            Request.Builder().url("${urls.api}tickets/t-103/__update-contact-preferences")
                .header("Authorization", "Bearer $token")
                .post("""{"emailOnly":false,"phoneNumber":"0612345678"}""".toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().close()

        val model = TestApp.viewModel(AccountViewModel::class.java)
        awaitUntil { model.uiState.value is ContentStatus.LoadedState }

        compose.setContent {
            AccountScreenScaffold(
                state = model.uiState.value, version = model.appVersion,
                onSave = {}, onEdit = {}, onDelete = {}, onDismiss = {}, onBack = {}, onLogout = {}, onConfirm = {},
                onCancel = {}, onClick = {}, onRetry = {}, onOpenLegal = {}, onRefresh = {},
            )
        }
        compose.onNodeWithText("Camille Martin").assertExists()
        compose.onNodeWithText("camille.martin@exemple.fr").assertExists()
        // The version closes the list, below the fold.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("1.5.4 (55)", substring = true))
    }
}
