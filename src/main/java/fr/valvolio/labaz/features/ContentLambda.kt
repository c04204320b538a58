/*
 * Renders MasterScreen for a navigation entry inside an optional trace section.
 * NavGraphComposables wraps this single instance as contentComposable.
 */
package fr.valvolio.labaz.features

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.main.MasterScreen
import androidx.navigation.NavBackStackEntry

internal object ContentLambda : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Tracing costs only the isTraceInProgress check when it is off. The key 1216826788
        // matches the one given for contentComposable, and changed is passed through as received.
        if (isTraceInProgress()) {
            traceEventStart(
                1216826788, changed, -1,
                "fr.valvolio.labaz.features.ComposableSingletons\$TopLevelNavGraphKt.lambda-4.<anonymous> (TopLevelNavGraph.kt:31)"
            )
        }
        composer.render { MasterScreen() }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
