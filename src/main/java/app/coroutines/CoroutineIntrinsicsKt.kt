/*
 * Turns a suspend lambda with a receiver into a Continuation<Unit> that, once resumed, runs the
 * lambda and passes its outcome to the completion, after that completion has gone through
 * probeCoroutineCreated. A lambda that is a BaseContinuationImpl builds the coroutine through its
 * own create; any other lambda is wrapped in an anonymous state machine whose label steps from 0
 * to 1 to 2. intercepted then wraps a continuation with its context's interceptor when it can.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(receiver: R, completion: Continuation<T>): Continuation<Unit> {
  val probeCompletion = probeCoroutineCreated(completion)
  return if (this is BaseContinuationImpl) {
    create(receiver, probeCompletion)
  } else {
    val context: CoroutineContext = probeCompletion.context
    // Label 0 starts the suspend function, label 1 receives its result
    if (context == EmptyCoroutineContext) {
      object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
        private var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
          0 -> {
            label = 1
            // Rethrows a failure passed to the first resume, so on that path the lambda is never
            // invoked.
            result.getOrThrow()
            (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
          }
          1 -> {
            label = 2
            // Reached only when the lambda suspended and was resumed; any further resume falls
            // into else and throws.
            result.getOrThrow()
          }
          else -> throw IllegalStateException("This coroutine had already completed")
        }
      }
    } else {
      object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
        private var label = 0

        override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
          0 -> {
            label = 1
            result.getOrThrow()
            (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this as Continuation<T>)
          }
          1 -> {
            label = 2
            result.getOrThrow()
          }
          else -> throw IllegalStateException("This coroutine had already completed")
        }
      }
    } as Continuation<Unit>
  }
}

/**
 * A continuation that is not a ContinuationImpl comes back unchanged.
 */
public fun <T> Continuation<T>.intercepted(): Continuation<T> = ((this as? ContinuationImpl)?.intercepted() ?: this) as Continuation<T>
