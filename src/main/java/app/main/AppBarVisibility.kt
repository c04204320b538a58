/*
 * Singleton visibility flag for the app bar, exposed as a read-only StateFlow; show stores a
 * callback that hide runs after clearing the flag.
 */
package app.main

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppBarVisibility @Inject constructor() {
    private val visibilityState = MutableStateFlow(false)
    val visible = visibilityState.asStateFlow()

    /**
     * Starts as a no-op, so calling hide before any show only clears the flag.
     */
    private var onNextHide: () -> Unit = {}

    fun show(onNextHide: () -> Unit) {
        this.onNextHide = onNextHide
        visibilityState.value = true
    }

    fun hide() {
        visibilityState.value = false
        onNextHide()
    }
}
