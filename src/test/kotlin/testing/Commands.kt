package testing

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.navigation3.NavigationCommand
import app.navigation3.Navigator
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The first value [flow] emits once [action] has run. The navigators' command flows keep nothing
 * for late collectors, so the collection starts (and subscribes) before the action.
 */
fun <T> nextOf(flow: Flow<T>, action: () -> Unit): T {
    val next = CoroutineScope(Dispatchers.Unconfined).async(start = CoroutineStart.UNDISPATCHED) { flow.first() }
    action()
    TestApp.awaitUntil { next.isCompleted }
    return runBlocking { next.await() }
}

/** Scrolls the screen's list to [text], taps it and returns the destination that [navigator] is asked for. */
fun ComposeContentTestRule.destinationOfTap(navigator: Navigator, text: String): NavigationDestination =
    nextOf(navigator.commands) {
        onNode(hasScrollAction()).performScrollToNode(hasText(text))
        onNodeWithText(text).performClick()
    }.let { (it as NavigationCommand.Navigate).destination }
