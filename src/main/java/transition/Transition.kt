package transition

import coil.request.ImageResult
import coil.transition.TransitionTarget

/**
 * A class that runs a transition animation.
 */
interface Transition {

  /**
   * Transition the result into [TransitionTarget].
   */
  fun run()

  /**
   * Decides per request how a result reaches its target.
   */
  fun interface TransitionFactory {

    /**
     * Create and return a [Transition].
     */
    fun create(target: TransitionTarget, result: ImageResult): Transition

    companion object {
      @JvmField val IMMEDIATE: TransitionFactory = ImmediateTransition.ImmediateFactory()
    }
  }
}
