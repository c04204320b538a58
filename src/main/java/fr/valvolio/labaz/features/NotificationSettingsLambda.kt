/*
 * Renders NotificationSettingsScreen for a navigation entry within optional trace events. This
 * instance is the block behind notificationSettingsComposable in NavGraphComposables.
 */
package fr.valvolio.labaz.features

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fr.valvolio.labaz.features.feature.profile.account.notificationsettings.NotificationSettingsScreen
import androidx.navigation.NavBackStackEntry

internal object NotificationSettingsLambda : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The key -2081026904 equals the one notificationSettingsComposable uses, so trace output
        // and the composable can be matched by the same number.
        if (isTraceInProgress()) {
            traceEventStart(
                -2081026904, changed, -1,
                "fr.valvolio.labaz.features.ComposableSingletons\$TopLevelNavGraphKt.lambda-8.<anonymous> (TopLevelNavGraph.kt:43)"
            )
        }
        composer.render { NotificationSettingsScreen() }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
