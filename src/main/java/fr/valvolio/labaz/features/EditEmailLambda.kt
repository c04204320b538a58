/*
 * Shows EditEmailScreen as the body of a navigation destination, bracketed by trace start and end
 * events when tracing is on. NavGraphComposables exposes it as editEmailComposable.
 */
package fr.valvolio.labaz.features

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fr.valvolio.labaz.features.feature.profile.account.editemail.EditEmailScreen
import androidx.navigation.NavBackStackEntry

internal object EditEmailLambda : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                1964661991, changed, -1,
                "fr.valvolio.labaz.features.ComposableSingletons\$TopLevelNavGraphKt.lambda-7.<anonymous> (TopLevelNavGraph.kt:40)"
            )
        }
        // The screen is handed to composer.render between the trace start and end calls, so the
        // traced span for key 1964661991 encloses this call.
        composer.render { EditEmailScreen() }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
