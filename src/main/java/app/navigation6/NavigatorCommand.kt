/*
 * Defines the closed set of commands Navigator emits, letting a collector handle every case with
 * an exhaustive when; Navigate keeps its options as a function of NavController so they are built
 * only when applied.
 */
package app.navigation6

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.navigation.Navigator.Extras
import androidx.navigation.NavController
import androidx.navigation.NavOptions

sealed interface NavigatorCommand {
    data class StartActivity(val intent: Intent, val options: Bundle?) : NavigatorCommand

    object NavigateUp : NavigatorCommand

    data class PopBackToDestination(
        val destination: String,
    ) : NavigatorCommand

    data class Navigate(
        val destination: String,
        val navigatorExtras: Extras?,
        val navOptionsProvider: (NavController) -> NavOptions,
    ) : NavigatorCommand

    data class NavigateOut(val destination: Uri) : NavigatorCommand
}
