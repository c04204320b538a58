/*
 * Exposes, as Compose state, whether the soft keyboard looks open, judged by how much of the root
 * view's height lies below the visible window frame. keyboardAsState attaches a global layout
 * listener while the effect lives, and each layout pass runs updateKeyboardState, which writes
 * Opened or Closed into the state the caller reads.
 */
package keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

/**
 * The keyboard state is based on the difference between the screen height and the visibility height of the window.
 */
@Composable
fun keyboardAsState(
    state: MutableState<KeyboardState> = remember { mutableStateOf(KeyboardState.Closed) },
    view: View = LocalView.current,
    threshold: Double = .15,
): State<KeyboardState> {
    // Keyed on view, so a new view disposes the old listener and registers a fresh one.
    DisposableEffect(view) {
         ViewTreeObserver.OnGlobalLayoutListener { updateKeyboardState(view, state, threshold) }
            .also(view.viewTreeObserver::addOnGlobalLayoutListener)
            .let {
                onDispose {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(it)
                }
            }
    }
    return state
}

private fun updateKeyboardState(
    view: View,
    state: MutableState<KeyboardState>,
    threshold: Double,
) {
    val r = Rect()
    view.getWindowVisibleDisplayFrame(r)
    val screenHeight = view.rootView.height
    val keypadHeight = screenHeight - r.bottom
    Firebase.crashlytics.log("KeyboardState recomputed: screenHeight=$screenHeight, keypadHeight=$keypadHeight")
    // Example: a root height of 2000 and a visible bottom of 1400 give 600, which is above 2000 ×
    // 0.15 = 300, so the state is Opened.
    state.value = if (keypadHeight > screenHeight * threshold) {
        KeyboardState.Opened
    } else {
        KeyboardState.Closed
    }
}
