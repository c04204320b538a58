package app.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A section of a navigation bar: the icon and the label its item shows.
 */
interface NavigationItem {
    @get:DrawableRes
    val icon: Int

    @get:StringRes
    val label: Int
}
