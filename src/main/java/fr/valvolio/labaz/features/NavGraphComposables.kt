/*
 * Holds eleven navigation-destination composables. Each is built once, when the object is first
 * accessed, by passing a shared Lambda object to composableLambdaInstance and converting the
 * result with asContent. Every key given here equals the key that the same Lambda object passes to
 * traceEventStart. Adding an entry therefore means adding a Lambda object and using one number in
 * both places to keep that pairing.
 */
package fr.valvolio.labaz.features

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

object NavGraphComposables {
    /**
     * A val name need not match the screen it draws: scaffoldComposable shows the splash screen,
     * contentComposable shows MasterScreen, and secondaryComposable shows
     * OrganisationActivityLocationRoute.
     */
    val scaffoldComposable: @Composable (NavBackStackEntry) -> Unit = composableLambdaInstance(
        -741711957,
        false,
        ScaffoldLambda
    ).asContent()

    val selectAmountComposable: @Composable (NavBackStackEntry) -> Unit = composableLambdaInstance(
        -1582470102,
        false,
        SelectAmountLambda
    ).asContent()

    val secondaryComposable: @Composable (NavBackStackEntry) -> Unit = composableLambdaInstance(
        801618028,
        false,
        SecondaryScreenLambda
    ).asContent()

    val loginComposable: @Composable (NavBackStackEntry) -> Unit = composableLambdaInstance(
        718269986,
        false,
        LoginLambda
    ).asContent()

    val onboardingComposable: @Composable (NavBackStackEntry) -> Unit = composableLambdaInstance(
        967548387,
        false,
        OnboardingLambda
    ).asContent()

    val contentComposable: @Composable (NavBackStackEntry) -> Unit = composableLambdaInstance(
        1216826788,
        false,
        ContentLambda
    ).asContent()

    val accountComposable: @Composable (NavBackStackEntry) -> Unit = composableLambdaInstance(
        1466105189,
        false,
        AccountLambda
    ).asContent()

    /**
     * homeComposable renders NotificationsScreen through HomeLambda.
     */
    val homeComposable: @Composable (NavBackStackEntry) -> Unit = composableLambdaInstance(
        1715383590,
        false,
        HomeLambda
    ).asContent()

    val editEmailComposable: @Composable (NavBackStackEntry) -> Unit = composableLambdaInstance(
        1964661991,
        false,
        EditEmailLambda
    ).asContent()

    val notificationSettingsComposable: @Composable (NavBackStackEntry) -> Unit = composableLambdaInstance(
        -2081026904,
        false,
        NotificationSettingsLambda
    ).asContent()

    val legalComposable: @Composable (NavBackStackEntry) -> Unit = composableLambdaInstance(
        -1831748503,
        false,
        LegalLambda
    ).asContent()
}
