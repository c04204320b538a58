/*
 * Shows an image result without animation by passing its drawable straight to the target's success
 * or error callback. The factory holds no state and builds a new transition on each call.
 */
package transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.transition.TransitionTarget
import coil.request.SuccessResult

class ImmediateTransition(
    private val target: TransitionTarget,
    private val result: ImageResult
) : Transition {

    override fun run() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    /**
     * A factory that immediately sets the [ImageResult.drawable]
     * on the given [TransitionTarget].
     */
    class ImmediateFactory : Transition.TransitionFactory {

        override fun create(target: TransitionTarget, result: ImageResult): Transition = ImmediateTransition(target, result)

        /**
         * All ImmediateFactory instances are interchangeable, so any two compare equal and share
         * the class-based hash code.
         */
        override fun equals(other: Any?) = other is ImmediateFactory

        override fun hashCode() = ImmediateFactory::class.java.hashCode()
    }
}
