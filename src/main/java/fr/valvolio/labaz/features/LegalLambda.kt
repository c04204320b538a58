/*
 * Draws LegalScreenWithViewModel for a navigation entry inside optional trace events. Its single
 * instance backs legalComposable in NavGraphComposables.
 */
package fr.valvolio.labaz.features

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fr.valvolio.labaz.features.feature.profile.account.legal.LegalScreenWithViewModel
import androidx.navigation.NavBackStackEntry

internal object LegalLambda : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The negative key -1831748503 is a valid Int and is the same value that legalComposable
        // passes to composableLambdaInstance.
        if (isTraceInProgress()) {
            traceEventStart(
                -1831748503, changed, -1,
                "fr.valvolio.labaz.features.ComposableSingletons\$TopLevelNavGraphKt.lambda-9.<anonymous> (TopLevelNavGraph.kt:46)"
            )
        }
        composer.render { LegalScreenWithViewModel() }
        if (isTraceInProgress()) {
            // Emitted only when tracing is active at this point, closing the section opened above.
            traceEventEnd()
        }
    }
}
