package app.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect

/**
 * Leaves a "Compose <text>" breadcrumb in the crash reports each time the calling composable is
 * committed, so a crash report shows what the screen was drawing.
 */
@Composable
fun LogEffect(text: Any?) {
    SideEffect(LogEffectLambda(text)::invoke)
}
