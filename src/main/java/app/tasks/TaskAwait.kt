package app.tasks

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import s7.b_2
import x6.i_2

/**
 * The task's result is discarded, but a failure is still rethrown here.
 */
suspend fun b_2.awaitCompleteUpdate() {
    awaitTask(a())
}

/** Suspends until [task] completes; [onCancel] runs if the coroutine is cancelled first. */
suspend fun <T> awaitTask(task: i_2<T>, onCancel: () -> Unit = {}): T =
    suspendCancellableCoroutine { cancellableContinuation ->
        cancellableContinuation.invokeOnCancellation { onCancel() }
        if (task.o()) {
            if (task.p()) {
                cancellableContinuation.resume(task.l())
            } else {
                // If k() returns null, !! throws NullPointerException instead of resuming.
                cancellableContinuation.resumeWithException(task.k()!!)
            }
        } else {
            // A continuation resumed twice throws IllegalStateException.
            task.g(cancellableContinuation::resume)
            task.e(cancellableContinuation::resumeWithException)
        }
    }
