/*
 * Renders SelectAmountScreen for a navigation entry, wrapped in trace start and end events when
 * tracing is active. selectAmountComposable in NavGraphComposables is built from this object.
 */
package fr.valvolio.labaz.features

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fr.valvolio.labaz.features.feature.selectamount.SelectAmountScreen
import androidx.navigation.NavBackStackEntry

internal object SelectAmountLambda : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Key -1582470102 equals the one given for selectAmountComposable, which ties these trace
        // events to that entry.
        if (isTraceInProgress()) {
            traceEventStart(
                -1582470102, changed, -1,
                "fr.valvolio.labaz.features.ComposableSingletons\$TopLevelNavGraphKt.lambda-10.<anonymous> (TopLevelNavGraph.kt:49)"
            )
        }
        composer.render { SelectAmountScreen() }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
