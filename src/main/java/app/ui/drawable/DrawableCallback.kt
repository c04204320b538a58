/*
 * Listener hooks with empty defaults for a drawable being shown, hidden or changed.
 */
package app.ui.drawable

import android.graphics.drawable.Drawable

interface DrawableCallback {

    fun onDrawableShown(drawable: Drawable) {}

    fun onDrawableHidden(drawable: Drawable) {}

    fun onDrawableChanged(drawable: Drawable) {}
}
