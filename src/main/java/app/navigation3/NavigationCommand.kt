/*
 * Commands that a Navigator emits and NavigationHandler executes, each variant carrying what one
 * NavController or Context call needs.
 */
package app.navigation3

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationDestination
import kotlin.reflect.KClass

sealed interface NavigationCommand {
    data class Navigate(
        val destination: NavigationDestination,
        val navigatorExtras: androidx.navigation.Navigator.Extras?,
        val navOptionsProvider: (NavController) -> NavOptions,
    ) : NavigationCommand

    /**
     * A null destination pops only the top entry; otherwise popDestination decides whether that
     * destination's own entry is removed too.
     */
    data class PopBackStack(
        val destination: KClass<out NavigationDestination>?,
        val popDestination: Boolean,
    ) : NavigationCommand

    data class StartActivity(
        val intent: Intent,
        val options: Bundle?,
    ) : NavigationCommand
}
