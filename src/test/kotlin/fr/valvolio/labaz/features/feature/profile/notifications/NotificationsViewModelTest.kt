/*
 * Follows the notifications screen in and out through the shared DestinationNavigator. The home
 * model's bell action must emit a Navigate command to the notifications route. The notifications
 * model's dismiss event must then emit one back to the section route. Only each route's start is
 * compared against the base path, so any arguments after it are not checked.
 */
package fr.valvolio.labaz.features.feature.profile.notifications

import app.navigation6.NavigatorCommand
import app.notifications.ui.NotificationsUiEvent
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.features.feature.master.home.HomeAction
import fr.valvolio.labaz.features.feature.master.home.HomeViewModel
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.nextOf

/**
 * J37: the bell of the home bar opens the notifications list, and closing the list goes back to
 * the tabs.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {
    companion object {
        @BeforeClass @JvmStatic
        fun start() { TestApp.startStubs() }

        @AfterClass @JvmStatic
        fun stop() = StubServers.stop()
    }

    @Test
    fun bellOpensTheListAndCloseReturnsToTheTabs() {
        val commands = TestApp.singletonOf(DestinationNavigator::class.java).commandFlow
        val home = TestApp.viewModel(HomeViewModel::class.java)

        // The cast to Navigate fails the test with a ClassCastException if the action sends
        // another kind of command.
        val open = nextOf(commands) { home.onAction(HomeAction.OnNotificationsClicked) } as NavigatorCommand.Navigate
        assertTrue(open.destination.startsWith(Destination.NotificationsDestination.basePath))

        val notifications = TestApp.viewModel(NotificationsViewModel::class.java)
        val close = nextOf(commands) { notifications.onAction(NotificationsUiEvent.DismissNotificationsEvent) } as NavigatorCommand.Navigate
        assertTrue(close.destination.startsWith(Destination.SectionDestination.basePath))
    }
}
