package fr.valvolio.labaz.features

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry as i_2

/**
 * Each property wraps one destination body as a Compose lambda singleton that is created once and
 * reused. The second argument, false, marks the lambda as untracked, which suits bodies that
 * capture nothing that needs invalidating.
 */
object NavGraphComposables {
    /**
     * This key must equal the key the body passes to traceEventStart and must be unique in this
     * object, because Compose uses it as the lambda's group key.
     */
    val scaffoldComposable: Function3<i_2, Composer, Int, Unit> = composableLambdaInstance(
        -741711957,
        false,
        ScaffoldLambda
    ) as Function3<i_2, Composer, Int, Unit>

    val selectAmountComposable: Function3<i_2, Composer, Int, Unit> = composableLambdaInstance(
        -1582470102,
        false,
        SelectAmountLambda
    ) as Function3<i_2, Composer, Int, Unit>

    val secondaryComposable: Function3<i_2, Composer, Int, Unit> = composableLambdaInstance(
        801618028,
        false,
        SecondaryScreenLambda
    ) as Function3<i_2, Composer, Int, Unit>

    val loginComposable: Function3<i_2, Composer, Int, Unit> = composableLambdaInstance(
        718269986,
        false,
        LoginLambda
    ) as Function3<i_2, Composer, Int, Unit>

    val onboardingComposable: Function3<i_2, Composer, Int, Unit> = composableLambdaInstance(
        967548387,
        false,
        OnboardingLambda
    ) as Function3<i_2, Composer, Int, Unit>

    val contentComposable: Function3<i_2, Composer, Int, Unit> = composableLambdaInstance(
        1216826788,
        false,
        ContentLambda
    ) as Function3<i_2, Composer, Int, Unit>

    val accountComposable: Function3<i_2, Composer, Int, Unit> = composableLambdaInstance(
        1466105189,
        false,
        AccountLambda
    ) as Function3<i_2, Composer, Int, Unit>

    val homeComposable: Function3<i_2, Composer, Int, Unit> = composableLambdaInstance(
        1715383590,
        false,
        HomeLambda
    ) as Function3<i_2, Composer, Int, Unit>

    val editEmailComposable: Function3<i_2, Composer, Int, Unit> = composableLambdaInstance(
        1964661991,
        false,
        EditEmailLambda
    ) as Function3<i_2, Composer, Int, Unit>

    val notificationSettingsComposable: Function3<i_2, Composer, Int, Unit> = composableLambdaInstance(
        -2081026904,
        false,
        NotificationSettingsLambda
    ) as Function3<i_2, Composer, Int, Unit>

    val legalComposable: Function3<i_2, Composer, Int, Unit> = composableLambdaInstance(
        -1831748503,
        false,
        LegalLambda
    ) as Function3<i_2, Composer, Int, Unit>
}
