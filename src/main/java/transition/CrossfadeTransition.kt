/*
 * Cross-fades an image request's result into its target. The factory picks this transition for
 * successful loads that did not come from the memory cache and falls back to IMMEDIATE otherwise.
 * run() builds a CrossfadeDrawable from the target's current drawable to the result's drawable and
 * passes it to the success or error callback.
 */
package transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.transition.TransitionTarget
import coil.request.SuccessResult
import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable

class CrossfadeTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
    val durationMillis: Int,
    val preferExactIntrinsicSize: Boolean
) : Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun run() {
        val drawable = CrossfadeDrawable(
            start = target.drawable,
            end = result.drawable,
            scale = result.request.scale,
            durationMillis = durationMillis,
            fadeStart = result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize
        )
        when (result) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    /** The factory to create cross fade transitions. */
    class CrossfadeFactory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false
    ) : Transition.TransitionFactory {

        /**
         * A duration that is not positive fails when the factory is built, not on the first image
         * load.
         */
        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            // For example, a memory-cache hit or any ErrorResult skips the animation.
            return if (result is SuccessResult && result.dataSource != DataSource.MEMORY_CACHE) {
                CrossfadeTransition(
                    target,
                    result,
                    durationMillis,
                    preferExactIntrinsicSize
                )
            } else {
                Transition.TransitionFactory.IMMEDIATE.create(target, result)
            }
        }

        override fun equals(other: Any?): Boolean {
            return this === other || (other is CrossfadeFactory &&
                    durationMillis == other.durationMillis &&
                    preferExactIntrinsicSize == other.preferExactIntrinsicSize)
        }

        override fun hashCode(): Int {
            // This matches equals. The default factory hashes to 31 * 100 + 1237 = 4337, because
            // false hashes to 1237.
            return 31 * durationMillis + preferExactIntrinsicSize.hashCode()
        }
    }
}
