/*
 * Renders the splash screen, imported from LabazSplashScreen under the alias SplashScreen, for a
 * navigation entry. scaffoldComposable in NavGraphComposables wraps this object, so that
 * destination shows the splash screen.
 */
package fr.valvolio.labaz.features

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import app.ui.splash.LabazSplashScreen as SplashScreen

internal object ScaffoldLambda : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Key -741711957 is shared with scaffoldComposable. Both trace calls run only while
        // isTraceInProgress returns true.
        if (isTraceInProgress()) {
            traceEventStart(
                -741711957, changed, -1,
                "fr.valvolio.labaz.features.ComposableSingletons\$TopLevelNavGraphKt.lambda-1.<anonymous> (TopLevelNavGraph.kt:22)"
            )
        }
        composer.render { SplashScreen() }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
