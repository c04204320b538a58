/*
 * Runs LoginActionEffect as the content of a navigation entry, bracketed by trace events when
 * tracing is on. NavGraphComposables uses it for loginComposable.
 */
package fr.valvolio.labaz.features

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fr.valvolio.labaz.features.feature.login.LoginActionEffect
import androidx.navigation.NavBackStackEntry

internal object LoginLambda : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Both trace calls are guarded by isTraceInProgress, so with tracing off only
        // composer.render runs. The key 718269986 matches loginComposable.
        if (isTraceInProgress()) {
            traceEventStart(
                718269986, changed, -1,
                "fr.valvolio.labaz.features.ComposableSingletons\$TopLevelNavGraphKt.lambda-2.<anonymous> (TopLevelNavGraph.kt:25)"
            )
        }
        composer.render { LoginActionEffect() }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
