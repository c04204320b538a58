/*
 * Declares the app's navigation routes as a sealed set of singleton destinations, each typed by
 * the argument it carries, or Nothing when it takes none. Destinations with arguments pair an
 * argument list, which the navigation graph reads, with a buildRoute function that turns a typed
 * value into a route string under basePath. DestinationNavigator calls buildRoute, and NavGraph
 * registers every object declared here. The order of values in each route must match the order of
 * its argument list, so the two are changed together.
 */
package fr.valvolio.labaz.features

import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.ui.model.GrantBalanceCardUiModel
import app.main.MasterNavGraph
import app.main.MasterTab
import app.model.Activity.Id as ActivityId
import navigation.NavigationRoute
import navigation2.keyName
import navigation2.booleanNavArgument as nullableBooleanNavArgument
import navigation2.euroAmountNavArgument as nullableEuroAmountNavArgument
import navigation2.stringNavArgument as nullableStringNavArgument
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink

/**
 * Being sealed lets a when over destinations, as in DestinationNavigator, see the full set of
 * subtypes; Args is the value type that buildRoute takes.
 */
sealed interface Destination<Args> : NavigationRoute<Args> {
    object RootDestination : Destination<Nothing>
    object MainDestination : Destination<Nothing>
    object ProfileDestination : Destination<Nothing> {
        override val deepLinks: List<NavDeepLink> get() = createDeepLinks(route = "profile")
    }


    object AuthenticationDestination : Destination<Nothing> {
        override val deepLinks: List<NavDeepLink> get() = createDeepLinks(route = "authentication")
    }

    object ActivityDestination : Destination<Destination.ActivityDestination.Params> {
        /**
         * Built once when the object is initialised, unlike the lists that the other destinations
         * rebuild in their getters; the partner id comes before the activity id, as in buildRoute.
         */
        private val navArguments: List<NamedNavArgument> = listOf(
            PartnerProfile.Id::value.nullableStringNavArgument(navName = "PartnerId"),
            ActivityId::value.nullableStringNavArgument(navName = "ActivityId"),
        )
        override val arguments: List<NamedNavArgument> get() = navArguments
        /**
         * Example: partnerId value "p1" and activityId value "a7" give basePath + "/p1/a7".
         */
        fun buildRoute(param: Params): String =
            this.basePath + "/" + param.partnerId.value + "/" + param.activityId.value

        data class Params(
            val partnerId: PartnerProfile.Id,
            val activityId: ActivityId,
        )
    }

    object NotificationsDestination : Destination<Nothing> {
        /**
         * The deep links are made by calling createDeepLinks on ProfileDestination with the route
         * notifications, not by calling it on this object.
         */
        override val deepLinks: List<NavDeepLink> get() = ProfileDestination.createDeepLinks(route = "notifications")

    }

    object NotificationSettingsDestination : Destination<NotificationSettingsDestination.NotificationSettingsArgs> {
        /**
         * A new list is built on each read; the three flags must stay in the same order as the
         * path segments in buildRoute.
         */
        override val arguments: List<NamedNavArgument>
            get() = listOf(
                NotificationSettingsArgs::isGlobalNotificationsEnabled.nullableBooleanNavArgument(),
                NotificationSettingsArgs::isInformativeEmailEnabled.nullableBooleanNavArgument(),
                NotificationSettingsArgs::isNewsLetterEnabled.nullableBooleanNavArgument()
            )

        /**
         * The flags are written as Kotlin Boolean text, so (true, false, true) gives basePath +
         * "/true/false/true".
         */
        fun buildRoute(param: NotificationSettingsArgs): String =
            this.basePath + "/" + param.isGlobalNotificationsEnabled + "/" + param.isInformativeEmailEnabled + "/" + param.isNewsLetterEnabled

        data class NotificationSettingsArgs(
            val isGlobalNotificationsEnabled: Boolean,
            val isInformativeEmailEnabled: Boolean,
            val isNewsLetterEnabled: Boolean

        )

    }

    object TermsDestination : Destination<TermsScreen.Type> {
        override val arguments: List<NamedNavArgument>
            get() = listOf(
                TermsScreen.Type::id.nullableStringNavArgument()
            )

        fun buildRoute(param: TermsScreen.Type): String =
            this.basePath + "/" + param.id
    }

    object EmailDestination : Destination<EmailDestination.EmailArgs> {
        override val arguments: List<NamedNavArgument> get() = listOf(EmailArgs::email.nullableStringNavArgument())

        fun buildRoute(param: EmailArgs): String = "$basePath/" + param.email

        data class EmailArgs(
            val email: String
        )
    }

    object GrantBalanceDestination : Destination<GrantBalanceCardUiModel> {
        /**
         * The grant id is taken from Grant.Id::value and the two amounts from the UI model, in the
         * order grantId, maxBalance, currentBalance that buildRoute writes.
         */
        private val navArguments: List<NamedNavArgument> = listOf(
            Grant.Id::value.nullableStringNavArgument(),
            GrantBalanceCardUiModel::maxBalance.nullableEuroAmountNavArgument(),
            GrantBalanceCardUiModel::currentBalance.nullableEuroAmountNavArgument(),
        )

        override val arguments: List<NamedNavArgument> get() = navArguments

        /**
         * Amounts are written as their inCents values: a maxBalance with inCents 5000 and a
         * currentBalance with inCents 1250 give basePath + "/<grant id>/5000/1250".
         */
        fun buildRoute(param: GrantBalanceCardUiModel): String =
            this.basePath + "/" + param.grantId.value + "/" + param.maxBalance.inCents + "/" + param.currentBalance.inCents
    }

    object SectionDestination : Destination<MasterTab> {
        /**
         * The tab is a query argument with HOME as its default, so the route can still be matched
         * when no tab is given.
         */
        private val navArguments: List<NamedNavArgument> = listOf(
            MasterTab::name.nullableStringNavArgument(defaultValue = MasterTab.HOME.name)
        )

        override val arguments: List<NamedNavArgument> get() = navArguments
        override val deepLinks: List<NavDeepLink> get() = MasterNavGraph.deepLinks

        /**
         * Example: MasterTab.HOME gives basePath + "?" + the key name of MasterTab::name +
         * "=HOME".
         */
        fun buildRoute(param: MasterTab): String =
            basePath + "?" + MasterTab::name.keyName() + "=" + param.name
    }
}
