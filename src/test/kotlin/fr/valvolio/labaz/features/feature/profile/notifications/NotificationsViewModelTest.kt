package fr.valvolio.labaz.features.feature.profile.notifications

import app.navigation6.NavigatorCommand
import app.notifications.ui.NotificationsUiEvent
import fr.valvolio.labaz.features.Destination
import fr.valvolio.labaz.features.DestinationNavigator
import fr.valvolio.labaz.features.feature.master.home.HomeAction
import fr.valvolio.labaz.features.feature.master.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.StubServers
import testing.TestApp
import testing.TestApp.awaitUntil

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
        val routes = mutableListOf<String>()
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        scope.launch {
            TestApp.singletonOf(DestinationNavigator::class.java).commandFlow.collect {
                if (it is NavigatorCommand.Navigate) routes += it.destination
            }
        }

        TestApp.viewModel(HomeViewModel::class.java).onAction(HomeAction.OnSeeAllClicked)
        awaitUntil { routes.size == 1 }
        TestApp.viewModel(NotificationsViewModel::class.java).onAction(NotificationsUiEvent.DismissNotificationsEvent)
        awaitUntil { routes.size == 2 }
        scope.cancel()

        assertTrue(routes[0].startsWith(Destination.NotificationsDestination.basePath))
        assertTrue(routes[1].startsWith(Destination.SectionDestination.basePath))
    }
}
