/*
 * Publishes navigation requests as commands on a shared flow that NavigationHandler collects and
 * executes. Each public method except popBackStack logs a breadcrumb to Crashlytics and emits one
 * command. navigateToUrl builds a Custom Tabs intent and sends it on as a StartActivity command.
 */
package app.navigation3

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import fr.valvolio.labaz.ui.common.navigation.destination.NavigationDestination
import java.net.URL
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class Navigator {
    /**
     * There is no replay or buffer, so emit suspends until every current collector takes the
     * command, and a command emitted while nothing collects is dropped.
     */
    private val mutableCommands = MutableSharedFlow<NavigationCommand>()
    val commands: SharedFlow<NavigationCommand> = mutableCommands.asSharedFlow()

    suspend fun navigate(
        destination: NavigationDestination,
        navigatorExtras: androidx.navigation.Navigator.Extras? = null,
        navOptionsProvider: (NavController) -> NavOptions = DefaultNavOptionsProvider,
    ) {
        Firebase.crashlytics.log("Navigate to $destination")
        mutableCommands.emit(
            NavigationCommand.Navigate(
                destination,
                navigatorExtras,
                navOptionsProvider,
            ),
        )
    }

    suspend fun navigateToUrl(destination: URL) {
        Firebase.crashlytics.log("Navigate to $destination")
        val intent = CustomTabsIntent.Builder().build()
        // The URL becomes the intent's data so the custom tab opens it, and the tab's animation
        // bundle travels as the activity options.
        intent.intent.data = Uri.parse(destination.toExternalForm())
        startActivity(intent.intent, intent.startAnimationBundle)
    }

    suspend fun popBackStack() {
        // Pops only the top entry; the false flag has no effect when no destination is given.
        mutableCommands.emit(
            NavigationCommand.PopBackStack(null, false),
        )
    }

    suspend fun popBackStackUntil(
        destination: KClass<out NavigationDestination>,
        inclusive: Boolean,
    ) {
        Firebase.crashlytics.log("Navigate pop back stack until ${destination.simpleName} (inclusive=$inclusive)")
        mutableCommands.emit(
            NavigationCommand.PopBackStack(destination, inclusive),
        )
    }

    suspend fun startActivity(
        intent: Intent,
        options: Bundle?,
    ) {
        Firebase.crashlytics.log("Navigate to $intent")
        mutableCommands.emit(
            NavigationCommand.StartActivity(
                intent,
                options,
            ),
        )
    }

    /**
     * Supplies empty NavOptions, so default navigation behaviour applies and the controller
     * argument is ignored.
     */
    private object DefaultNavOptionsProvider : (NavController) -> NavOptions {
        override fun invoke(navController: NavController): NavOptions {
            return navOptions { }
        }
    }
}
