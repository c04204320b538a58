/*
 * A DrawableCallback that also carries a view of type T.
 */
package app.ui.drawable

import android.view.View

interface ViewDrawableCallback<T : View> : DrawableCallback {

    val view: T
}
