/*
 * Turns a navigation request made of a destination and an argument into a
 * NavigatorCommand.Navigate, whose route string comes from that destination's buildRoute.
 * createArgsCommand picks a branch by destination type and casts args to the type that branch
 * expects. It passes the extras and the NavOptions provider through unchanged. Destinations with
 * no branch here go to the base Navigator's createArgsCommand, and @Singleton gives one shared
 * instance per injection scope.
 */
package fr.valvolio.labaz.features

import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import app.main.MasterTab
import app.navigation6.Navigator
import app.navigation6.NavigatorCommand
import androidx.navigation.Navigator.Extras
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A new destination with a buildRoute needs its own branch below; without one, its arguments go to
 * the base class instead of its buildRoute.
 */
@Singleton
class DestinationNavigator @Inject constructor() :
    Navigator<Destination<*>>() {
    /**
     * args arrives untyped, so a value of the wrong class for the matched destination fails its
     * cast with a ClassCastException, for example a String passed with SectionDestination.
     */
    override fun createArgsCommand(
        destination: Destination<*>,
        args: Any,
        navigatorExtras: Extras?,
        navOptionsProvider: (NavController) -> NavOptions,
    ): NavigatorCommand = when (destination) {
        is Destination.SectionDestination ->
            NavigatorCommand.Navigate(
                destination = destination.buildRoute(args as MasterTab),
                navigatorExtras = navigatorExtras,
                navOptionsProvider = navOptionsProvider,
            )

        is Destination.TermsDestination ->
            NavigatorCommand.Navigate(
                destination = destination.buildRoute(args as TermsScreen.Type),
                navigatorExtras = navigatorExtras,
                navOptionsProvider = navOptionsProvider,
            )

        is Destination.EmailDestination ->
            NavigatorCommand.Navigate(
                destination = destination.buildRoute(args as Destination.EmailDestination.EmailArgs),
                navigatorExtras = navigatorExtras,
                navOptionsProvider = navOptionsProvider,
            )

        is Destination.NotificationSettingsDestination ->
            NavigatorCommand.Navigate(
                destination = destination.buildRoute(args as Destination.NotificationSettingsDestination.NotificationSettingsArgs),
                navigatorExtras = navigatorExtras,
                navOptionsProvider = navOptionsProvider,
            )

        is Destination.GrantBalanceDestination ->
            NavigatorCommand.Navigate(
                destination = destination.buildRoute(args as GrantBalanceCardUiModel),
                navigatorExtras = navigatorExtras,
                navOptionsProvider = navOptionsProvider,
            )

        is Destination.ActivityDestination ->
            NavigatorCommand.Navigate(
                destination = destination.buildRoute(args as Destination.ActivityDestination.Params),
                navigatorExtras = navigatorExtras,
                navOptionsProvider = navOptionsProvider,
            )

        else -> super.createArgsCommand(destination, args, navigatorExtras, navOptionsProvider)
    }
}
