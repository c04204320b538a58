package app.uikit

import androidx.annotation.DrawableRes
import fr.valvolio.labaz.R

/**
 * Icon drawables of the UI kit, named by what they show.
 */
object Icons {
    @DrawableRes
    val account = R.drawable.ic_account

    @DrawableRes
    val back = R.drawable.ic_back

    @DrawableRes
    val close = R.drawable.ic_close

    /** Trailing arrow of a clickable card. */
    @DrawableRes
    val ArrowRight = R.drawable.ic_chevron_right

    /** Points up; rotated by callers to show the collapsed state. */
    @DrawableRes
    val expand = R.drawable.ic_expand
}
