package fr.valvolio.labaz.features.feature.profile.account.editemail

import fr.valvolio.labaz.features.feature.profile.account.AccountViewModel
import testing.TestApp
import testing.TestApp.awaitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import ui.button.ButtonState
import uimodel.ContentStatus

/**
 * J32: an address that is not one keeps confirm off; a valid one is saved by the back end.
 */
@RunWith(RobolectricTestRunner::class)
class EditEmailViewModelTest {
    companion object {
        private lateinit var urls: StubServers.Urls

        @BeforeClass @JvmStatic
        fun start() { urls = TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun invalidAddressKeepsConfirmOffAndValidOneIsSaved() {
        TestApp.signIn(urls)
        val profile = TestApp.viewModel(AccountViewModel::class.java)
        awaitUntil { profile.uiState.value is ContentStatus.LoadedState }
        val model = TestApp.viewModel(EditEmailViewModel::class.java, "email" to "camille.martin@exemple.fr")

        model.onAction(EditEmailAction.OnEmailChange("abc"))
        assertEquals(ButtonState.DISABLED, (model.state.value as EditEmailState.Input).buttonState)

        model.onAction(EditEmailAction.OnEmailChange("camille@exemple.fr"))
        model.onAction(EditEmailAction.ConfirmEmail)
        awaitUntil { model.state.value is EditEmailState.Output }
        assertEquals("camille@exemple.fr", model.state.value.newEmail.toString())
    }
}
