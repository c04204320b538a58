/*
 * Shows OnboardingScreen as the body of a navigation destination and, while tracing is on, wraps
 * it in start and end trace events. onboardingComposable in NavGraphComposables wraps this object.
 */
package fr.valvolio.labaz.features

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import fr.valvolio.labaz.features.feature.onboarding.OnboardingScreen
import androidx.navigation.NavBackStackEntry

internal object OnboardingLambda : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Key 967548387 matches onboardingComposable. When tracing is off, the start and end calls
        // are skipped.
        if (isTraceInProgress()) {
            traceEventStart(
                967548387, changed, -1,
                "fr.valvolio.labaz.features.ComposableSingletons\$TopLevelNavGraphKt.lambda-3.<anonymous> (TopLevelNavGraph.kt:28)"
            )
        }
        composer.render { OnboardingScreen() }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
