/*
 * Registers every Destination with its composable inside one nested graph named
 * topleveldestinations, then attaches that graph to the calling builder.
 */
package fr.valvolio.labaz.features

import navigation2.addDestination
import androidx.navigation.NavGraphBuilder

/**
 * Adds a nested graph holding the top-level destinations, starting at [Destination.RootDestination].
 */
fun NavGraphBuilder.addTopLevelDestinations() {
    // This destination must stay among the ones added below, because the nested graph is created
    // with its route as the start route.
    val startDestination = Destination.RootDestination
    // provider is the outer builder's navigator provider, so the nested graph shares its
    // navigators.
    val graph = NavGraphBuilder(provider, startDestination.route, "topleveldestinations").apply {
        addDestination(
            startDestination,
            NavGraphComposables.scaffoldComposable,
        )
        addDestination(
            Destination.AuthenticationDestination,
            NavGraphComposables.loginComposable,
        )
        addDestination(
            Destination.MainDestination,
            NavGraphComposables.onboardingComposable,
        )
        addDestination(
            Destination.SectionDestination,
            NavGraphComposables.contentComposable,
        )
        addDestination(
            Destination.ProfileDestination,
            NavGraphComposables.accountComposable,
        )
        addDestination(
            Destination.NotificationsDestination,
            NavGraphComposables.homeComposable,
        )
        addDestination(
            Destination.EmailDestination,
            NavGraphComposables.editEmailComposable,
        )

        addDestination(
            Destination.NotificationSettingsDestination,
            NavGraphComposables.notificationSettingsComposable,
        )
        addDestination(
            Destination.TermsDestination,
            NavGraphComposables.legalComposable,
        )

        addDestination(
            Destination.GrantBalanceDestination,
            NavGraphComposables.selectAmountComposable
        )

        addDestination(
            Destination.ActivityDestination,
            NavGraphComposables.secondaryComposable
        )
    }
    // Builds the nested graph and adds it to the outer builder, so every destination must be
    // registered inside the apply block above.
    destination(graph)
}
