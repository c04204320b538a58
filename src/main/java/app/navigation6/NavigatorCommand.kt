package app.navigation6

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.Navigator as e0_2
import androidx.navigation.NavController as l_2
import androidx.navigation.NavOptions as y_2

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
        val navigatorExtras: e0_2.Extras?,
        val navOptionsProvider: (l_2) -> y_2,
    ) : NavigatorCommand

    data class NavigateOut(val destination: Uri) : NavigatorCommand
}
