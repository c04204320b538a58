package app.navigation6

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import r3.e0_2
import r3.l_2
import r3.y_2

/**
 * These commands are emitted on Navigator.commandFlow. Navigate carries a route name, not the
 * route object.
 */
sealed interface NavigatorCommand {
    data class StartActivity(val intent: Intent, val options: Bundle?) : NavigatorCommand

    object NavigateUp : NavigatorCommand

    data class PopBackToDestination(
        val destination: String,
    ) : NavigatorCommand

    data class Navigate(
        val destination: String,
        val navigatorExtras: e0_2.a_2?,
        val navOptionsProvider: (l_2) -> y_2,
    ) : NavigatorCommand

    data class NavigateOut(val destination: Uri) : NavigatorCommand
}
