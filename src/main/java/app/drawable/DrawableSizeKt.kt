/*
 * Turns a drawable's intrinsic size into a Compose Size, and exposes one Handler on the main
 * looper, which MainHandlerFactory builds on the first read of mainHandler.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.compose.ui.geometry.Size

fun Drawable.getIntrinsicSize(): Size = computeIntrinsicSize()

val mainHandler: Handler get() = resolveMainHandler()

/**
 * NONE skips locking, so simultaneous first reads from two threads could build two handlers.
 */
private val mainHandlerDelegate = lazy(LazyThreadSafetyMode.NONE, MainHandlerFactory)

private fun resolveMainHandler(): Handler = mainHandlerDelegate.value

// A negative intrinsic dimension means the drawable has no intrinsic size.
private fun Drawable.computeIntrinsicSize(): Size {
    return if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    } else {
        Size.Unspecified
    }
}
