package app.uikit

import androidx.annotation.DrawableRes
import fr.valvolio.labaz.R

/**
 * Drawable resources that the UI names through this object rather than through R.
 */
object Drawables {
    /** Vector whose first path gives the outline of app.ui.shape's shape. */
    @DrawableRes
    val vectorShape = R.drawable.vector_shape
}
