/*
 * Draws OrganisationActivityLocationRoute for a navigation entry inside optional trace events.
 * NavGraphComposables exposes it as secondaryComposable.
 */
package fr.valvolio.labaz.features

import activitylocation.ui.OrganisationActivityLocationRoute
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry

internal object SecondaryScreenLambda : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Key 801618028 is the value that secondaryComposable passes to composableLambdaInstance,
        // and changed is forwarded to the trace event unchanged.
        if (isTraceInProgress()) {
            traceEventStart(
                801618028, changed, -1,
                "fr.valvolio.labaz.features.ComposableSingletons\$TopLevelNavGraphKt.lambda-11.<anonymous> (TopLevelNavGraph.kt:52)"
            )
        }
        composer.render { OrganisationActivityLocationRoute() }
        if (isTraceInProgress()) {
            // Closes the section opened above when tracing is active.
            traceEventEnd()
        }
    }
}
