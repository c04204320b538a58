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

    /** Event illustrations, chosen by app.eventimage from the event's title and the place drawn. */
    @DrawableRes
    val ROCK_CELL = R.drawable.kit_event_rock_cell

    @DrawableRes
    val ROCK_BANNER = R.drawable.kit_event_rock_banner

    @DrawableRes
    val RUGBY_CELL = R.drawable.kit_event_rugby_cell

    @DrawableRes
    val RUGBY_BANNER = R.drawable.kit_event_rugby_banner
}
