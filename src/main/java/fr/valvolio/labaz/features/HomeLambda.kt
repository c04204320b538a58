/*
 * Renders NotificationsScreen, imported under the alias NotificationsRoute, for a navigation
 * entry. NavGraphComposables wraps this object as homeComposable, so the home destination shows
 * that screen.
 */
package fr.valvolio.labaz.features

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.notifications.ui.NotificationsScreen as NotificationsRoute
import androidx.navigation.NavBackStackEntry

internal object HomeLambda : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Key 1715383590 is shared with the homeComposable entry in NavGraphComposables, and
        // changed is forwarded as received.
        if (isTraceInProgress()) {
            traceEventStart(
                1715383590, changed, -1,
                "fr.valvolio.labaz.features.ComposableSingletons\$TopLevelNavGraphKt.lambda-6.<anonymous> (TopLevelNavGraph.kt:37)"
            )
        }
        composer.render { NotificationsRoute() }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
