package testing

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
