/*
 * Carries out each navigation command as it is emitted. In-app routes, navigating up and popping
 * go through the NavController. External URLs open in a custom tab, and activity intents start
 * through the stored context.
 */
package app.navigation5

import android.content.Context
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.navigation6.NavigatorCommand
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationEventCollector(
    private val navController: NavController,
    private val customTabsIntent: CustomTabsIntent,
    private val context: Context,
) : FlowCollector<NavigatorCommand> {
    override suspend fun emit(value: NavigatorCommand) {
        when (value) {
            is NavigatorCommand.Navigate -> {
                // The options are computed from the controller at dispatch time, so they can
                // depend on its current state. Null keeps the default navigation behaviour.
                val navOptions: NavOptions? = value.navOptionsProvider(navController)
                navController.navigate(
                    route = value.destination,
                    navOptions = navOptions,
                    navigatorExtras = value.navigatorExtras,
                )
            }

            is NavigatorCommand.NavigateOut -> {
                // The URL is launched with the controller's context, not the stored one.
                customTabsIntent.launchUrl(navController.context, value.destination)
            }

            NavigatorCommand.NavigateUp -> {
                navController.navigateUp()
            }

            is NavigatorCommand.StartActivity ->
                ContextCompat.startActivity(context, value.intent, value.options)

            is NavigatorCommand.PopBackToDestination -> {
                val route = value.destination
                // Pops the entries above the destination and keeps the destination itself, since
                // inclusive is false. The Boolean result, false when the route is not on the back
                // stack, is ignored.
                navController.popBackStack(
                    route = route,
                    inclusive = false,
                )
            }
        }
    }
}
