package app.uikit

import androidx.annotation.StringRes
import fr.valvolio.labaz.R

/**
 * UI kit texts, mostly descriptions of icon buttons for screen readers.
 */
object Strings {
    @StringRes
    val account = R.string.account

    @StringRes
    val close = R.string.close

    @StringRes
    val showAll = R.string.show_all

    @StringRes
    val expired = R.string.countdown_expired

    @StringRes
    val remaining = R.string.countdown_remaining
}
