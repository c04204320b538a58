/*
 * Turns navigation requests into NavigatorCommand values and emits them on one shared flow, which
 * whoever holds the NavController or Activity must collect and carry out. Every public method only
 * builds a command and suspends on emit; none touches Android navigation directly. navigate and
 * navigateWithArgs both go through dispatchNavigation, which picks between a plain route command
 * and an argument command. Subclasses shape the commands by overriding createArgsCommand,
 * createDestinationCommand and defaultUpCommand.
 */
package app.navigation6

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import navigation.getRouteName
import androidx.navigation.navOptions
import androidx.navigation.Navigator.Extras
import androidx.navigation.NavController
import androidx.navigation.NavOptions

open class Navigator<D : navigation.NavigationRoute<*>> {
    /**
     * With default settings there is no replay or buffer, so emit suspends until every current
     * collector takes the command, and a command emitted while nobody collects is lost.
     */
    private val commands: MutableSharedFlow<NavigatorCommand> = MutableSharedFlow()

    val commandFlow: SharedFlow<NavigatorCommand> = commands.asSharedFlow()

    /**
     * Navigates to the given feature.
     *
     * @param destination The destination object describing the feature to navigate to.
     */
    suspend fun <A> navigateWithArgs(
        destination: D,
        featureArgs: A,
        navigatorExtras: Extras? = null,
        navOptionsProvider: (NavController) -> NavOptions = {
            navOptions {}
        },
    ) {
        dispatchNavigation(
            destination,
            featureArgs,
            navigatorExtras,
            navOptionsProvider,
        )
    }

    /**
     * Navigates to the given feature.
     *
     * @param destination The destination object describing the feature to
     * navigate to.
     * @param navOptionsProvider A callback that provides the navigation options.
     */
    suspend fun navigate(
        destination: D,
        navigatorExtras: Extras? = null,
        navOptionsProvider: (NavController) -> NavOptions = { navOptions {} },
    ) {
        // Casting null to Void? fixes the type argument so that dispatchNavigation takes the
        // no-argument branch.
        dispatchNavigation(destination, null as Void?, navigatorExtras, navOptionsProvider)
    }

    /**
     * Navigates to an external destination
     *
     * @param destination The uri describing the feature to navigate to.
     */
    suspend fun navigateOut(destination: Uri) {
        commands.emit(NavigatorCommand.NavigateOut(destination))
    }

    /**
     * Navigates up (back).
     */
    suspend fun navigateUp() {
        commands.emit(defaultUpCommand())
    }

    /**
     * Shares a given string
     */
    suspend fun share(text: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // A null title leaves the chooser heading to the system default.
        val shareIntent = Intent.createChooser(intent, null)
        // Sharing is routed through startActivity, so it arrives as a StartActivity command
        // wrapping the chooser.
        this.startActivity(shareIntent)
    }

    /**
     * Starts an activity.
     *
     */
    suspend fun startActivity(
        intent: Intent,
        options: Bundle? = null,
    ) {
        commands.emit(NavigatorCommand.StartActivity(intent, options))
    }

    private suspend fun <A> dispatchNavigation(
        destination: D,
        featureArgs: A?,
        navigatorExtras: Extras?,
        navOptionsProvider: (NavController) -> NavOptions,
    ) {
        // Missing or Void arguments give a plain route command; anything else is handed to
        // createArgsCommand.
        val command =
            if (featureArgs == null || featureArgs is Void) {
                createDestinationCommand(destination, navigatorExtras, navOptionsProvider)
            } else {
                createArgsCommand(
                    destination,
                    featureArgs as Any,
                    navigatorExtras,
                    navOptionsProvider,
                )
            }
        commands.emit(command)
    }

    protected open fun createArgsCommand(
        destination: D,
        featureArgs: Any,
        navigatorExtras: Extras?,
        navOptionsProvider: (NavController) -> NavOptions,
    ): NavigatorCommand {
        // In this base class any non-null argument ends here, so navigateWithArgs throws
        // IllegalArgumentException unless a subclass overrides this.
        throw IllegalArgumentException()
    }

    /**
     * Declared with its own route type so subclasses can build commands for any NavigationRoute,
     * not only D.
     */
    protected open fun <T : navigation.NavigationRoute<*>> createDestinationCommand(
        destination: T,
        navigatorExtras: Extras?,
        navOptionsProvider: (NavController) -> NavOptions,
    ): NavigatorCommand {
        // The options provider is stored unevaluated, to be called later with the collector's
        // NavController.
        return NavigatorCommand.Navigate(
            destination = destination.getRouteName(),
            navigatorExtras = navigatorExtras,
            navOptionsProvider = navOptionsProvider,
        )
    }

    protected open fun defaultUpCommand(): NavigatorCommand {
        return NavigatorCommand.NavigateUp
    }
}
