package fr.valvolio.labaz.features

import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import app.main.MasterNavGraph
import app.main.MasterTab
import app.model.Activity2.ActivityId
import navigation.NavigationRoute
import navigation2.keyName
import navigation2.nullableBooleanNavArgument
import navigation2.nullableEuroAmountNavArgument
import navigation2.nullableStringNavArgument
import r3.d_2
import r3.n_2

/**
 * Each destination names its route; Args is the type its buildRoute takes, and Nothing marks one
 * reached without arguments.
 */
sealed interface Destination<Args> : NavigationRoute<Args> {
    object RootDestination : Destination<Nothing>
    object MainDestination : Destination<Nothing>
    object ProfileDestination : Destination<Nothing> {
        override val deepLinks: List<n_2> get() = argumentsFor(route = "profile")
    }


    object AuthenticationDestination : Destination<Nothing> {
        override val deepLinks: List<n_2> get() = argumentsFor(route = "authentication")
    }

    object ActivityDestination : Destination<Destination.ActivityDestination.Params> {
        private val navArguments: List<d_2> = listOf(
            PartnerProfile.Id::value.nullableStringNavArgument(name = "PartnerId"),
            ActivityId::value.nullableStringNavArgument(name = "ActivityId"),
        )
        override val arguments: List<d_2> get() = navArguments
        /**
         * Segments follow the order of navArguments: PartnerId first, then ActivityId. Ids "p1"
         * and "a2" give basePath/p1/a2.
         */
        fun buildRoute(param: Params): String =
            this.basePath + "/" + param.partnerId.value + "/" + param.activityId.value

        data class Params(
            val partnerId: PartnerProfile.Id,
            val activityId: ActivityId,
        )
    }

    object NotificationsDestination : Destination<Nothing> {
        override val deepLinks: List<n_2> get() = ProfileDestination.argumentsFor(route = "notifications")

    }

    object NotificationSettingsDestination : Destination<NotificationSettingsDestination.Arg> {
        override val arguments: List<d_2>
            get() = listOf(
                Arg::isGlobalNotificationsEnabled.nullableBooleanNavArgument(),
                Arg::isInformativeEmailEnabled.nullableBooleanNavArgument(),
                Arg::isNewsLetterEnabled.nullableBooleanNavArgument()
            )

        /**
         * Booleans render as true or false in the order of arguments, e.g.
         * basePath/true/false/true.
         */
        fun buildRoute(param: Arg): String =
            this.basePath + "/" + param.isGlobalNotificationsEnabled + "/" + param.isInformativeEmailEnabled + "/" + param.isNewsLetterEnabled

        data class Arg(
            val isGlobalNotificationsEnabled: Boolean,
            val isInformativeEmailEnabled: Boolean,
            val isNewsLetterEnabled: Boolean

        )

    }

    object TermsDestination : Destination<TermsScreen.Type> {
        override val arguments: List<d_2>
            get() = listOf(
                TermsScreen.Type::id.nullableStringNavArgument()
            )

        fun buildRoute(param: TermsScreen.Type): String =
            this.basePath + "/" + param.id
    }

    object EmailDestination : Destination<EmailDestination.Arg> {
        override val arguments: List<d_2> get() = listOf(Arg::email.nullableStringNavArgument())

        /**
         * The email becomes one path segment after basePath.
         */
        fun buildRoute(param: Arg): String = "$basePath/" + param.email

        data class Arg(
            val email: String
        )
    }

    object GrantBalanceDestination : Destination<GrantBalanceCardUiModel> {
        /**
         * Built once and reused by arguments, unlike destinations whose getter makes a new list on
         * each read.
         */
        private val navArguments: List<d_2> = listOf(
            Grant.Id::value.nullableStringNavArgument(),
            GrantBalanceCardUiModel::maxBalance.nullableEuroAmountNavArgument(),
            GrantBalanceCardUiModel::currentBalance.nullableEuroAmountNavArgument(),
        )

        override val arguments: List<d_2> get() = navArguments

        /**
         * Segment order must match navArguments: grant id, max balance, current balance.
         */
        fun buildRoute(param: GrantBalanceCardUiModel): String =
            this.basePath + "/" + param.grantId.value + "/" + param.maxBalance.value + "/" + param.currentBalance.value
    }

    object SectionDestination : Destination<MasterTab> {
        private val navArguments: List<d_2> = listOf(
            MasterTab::name.nullableStringNavArgument(default = MasterTab.HOME.name)
        )

        override val arguments: List<d_2> get() = navArguments
        override val deepLinks: List<n_2> get() = MasterNavGraph.deepLinks

        /**
         * The tab goes in a query parameter rather than a path segment, so a route without it
         * still matches and falls back to HOME.
         */
        fun buildRoute(param: MasterTab): String =
            basePath + "?" + keyName(MasterTab::name) + "=" + param.name
    }
}
