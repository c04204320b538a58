/*
 * Closed set of navigation actions; only OpenUrl carries data, a URL plus an in-app flag.
 */
package app.navigation2

import java.net.URL

sealed class NavigationAction {
    object Dismiss : NavigationAction()
    object Retry : NavigationAction()
    data class OpenUrl(val url: URL, val openInApp: Boolean) : NavigationAction()

    object Cancel : NavigationAction()
}
