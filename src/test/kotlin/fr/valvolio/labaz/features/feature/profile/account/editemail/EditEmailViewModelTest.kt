/*
 * Walks the edit-email flow against the stub servers. A signed-in profile is loaded, and its
 * refresh action yields a navigation whose route carries the current address. That address is then
 * handed to the edit model as its "email" argument. The edit model is fed a string with no @,
 * which must keep the confirm button DISABLED, and then a well-formed address. After confirming,
 * the test waits until the state turns to Output holding the new address.
 */
package fr.valvolio.labaz.features.feature.profile.account.editemail

import app.navigation6.NavigatorCommand
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.features.feature.profile.account.AccountAction
import fr.valvolio.labaz.features.feature.profile.account.AccountViewModel
import testing.TestApp
import testing.TestApp.awaitUntil
import testing.nextOf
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
 * J32: the profile opens the edit screen with the plain address; an address that is not one keeps
 * confirm off; a valid one is saved by the back end.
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
        // Waiting for LoadedState first makes sure the route built by the next action holds the
        // loaded address.
        awaitUntil { profile.uiState.value is ContentStatus.LoadedState }
        // The profile opens this screen with the address as its route's argument.
        val route = nextOf(TestApp.singletonOf(DestinationNavigator::class.java).commandFlow) {
            profile.onAction(AccountAction.OnRefresh)
        } as NavigatorCommand.Navigate
        // Everything after the first '/' is the argument, so a route of the form base/address
        // gives the address alone.
        val email = route.destination.substringAfter('/')
        assertEquals("camille.martin@exemple.fr", email)
        val model = TestApp.viewModel(EditEmailViewModel::class.java, "email" to email)

        model.onAction(EditEmailAction.OnEmailChange("abc"))
        assertEquals(ButtonState.DISABLED, (model.state.value as EditEmailState.Input).buttonState)

        model.onAction(EditEmailAction.OnEmailChange("camille@exemple.fr"))
        model.onAction(EditEmailAction.ConfirmEmail)
        awaitUntil { model.state.value is EditEmailState.Output }
        assertEquals("camille@exemple.fr", model.state.value.newEmail.toString())
    }
}
