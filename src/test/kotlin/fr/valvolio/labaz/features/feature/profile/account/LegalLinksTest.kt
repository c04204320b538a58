/*
 * Checks that the account screen's legal action for the terms-of-use type sends the navigator a
 * command to leave the app for the terms' web address. No one is signed in. The stubs are started
 * once for the class, and the command is read from the flow of the app-wide DestinationNavigator
 * singleton.
 */
package fr.valvolio.labaz.features.feature.profile.account

import android.net.Uri
import app.navigation6.NavigatorCommand
import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.features.DestinationNavigator
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.nextOf

/**
 * J34: a legal row of the profile opens its address outside the app.
 */
@RunWith(RobolectricTestRunner::class)
class LegalLinksTest {
    companion object {
        @BeforeClass @JvmStatic
        fun start() { TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun termsOfUseOpenTheirAddress() {
        // The flow is fetched before the action so that the command the action sends can be
        // caught.
        val commands = TestApp.singletonOf(DestinationNavigator::class.java).commandFlow
        val profile = TestApp.viewModel(AccountViewModel::class.java)
        val command = nextOf(commands) { profile.onAction(AccountAction.OnLegal(TermsScreen.Type.CguType)) }
        assertEquals(NavigatorCommand.NavigateOut(Uri.parse("https://portal.example/contents/cgu")), command)
    }
}
