/*
 * Bridges Play services tasks into coroutines: awaitTask suspends until a Task finishes and
 * returns its result, throws its exception, or cancels the coroutine. awaitCompleteUpdate uses it
 * to suspend until the app update manager's completeUpdate task ends.
 */
package app.tasks

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager

suspend fun AppUpdateManager.awaitCompleteUpdate() {
    awaitTask(completeUpdate())
}

/** Suspends until [task] completes; [onCancel] runs if the coroutine is cancelled first. */
suspend fun <T> awaitTask(task: Task<T>, onCancel: () -> Unit = {}): T =
    suspendCancellableCoroutine { cancellableContinuation ->
        cancellableContinuation.invokeOnCancellation { onCancel() }
        // A task that has already finished is resolved at once, without registering listeners.
        if (task.isComplete) {
            if (task.isSuccessful) {
                cancellableContinuation.resume(task.result)
            } else if (task.isCanceled) {
                // Cancelling the continuation also runs the invokeOnCancellation handler, so
                // onCancel fires when the task itself was cancelled.
                cancellableContinuation.cancel()
            } else {
                // If exception is null, !! throws NullPointerException instead of resuming.
                cancellableContinuation.resumeWithException(task.exception!!)
            }
        } else {
            task.addOnSuccessListener(cancellableContinuation::resume)
            task.addOnFailureListener(cancellableContinuation::resumeWithException)
            // Task cancellation cancels the coroutine, which again triggers onCancel.
            task.addOnCanceledListener { cancellableContinuation.cancel() }
        }
    }
