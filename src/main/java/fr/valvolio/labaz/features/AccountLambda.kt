/*
 * Draws AccountScreen for a navigation entry, wrapped in an optional Compose trace section.
 * NavGraphComposables wraps this single shared instance as accountComposable.
 */
package fr.valvolio.labaz.features

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fr.valvolio.labaz.features.feature.profile.account.AccountScreen
import androidx.navigation.NavBackStackEntry

internal object AccountLambda : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The key 1466105189 is the same value that NavGraphComposables passes to
        // composableLambdaInstance for this object, so the trace events and that composable carry
        // one number.
        if (isTraceInProgress()) {
            traceEventStart(
                1466105189, changed, -1,
                "fr.valvolio.labaz.features.ComposableSingletons\$TopLevelNavGraphKt.lambda-5.<anonymous> (TopLevelNavGraph.kt:34)"
            )
        }
        composer.render { AccountScreen() }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
