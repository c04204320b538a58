/*
 * Screen events for the event ticket detail view model's onAction: OnRules carries the rules id to
 * open, and the other actions are singletons with no data.
 */
package fr.valvolio.labaz.features.feature.detail.eventticketdetail

import fr.valvolio.labaz.core.model.contest.Contest

sealed class EventTicketDetailAction {
    object NavigateToAccountAction : EventTicketDetailAction()
    object NavigateToNotificationsAction : EventTicketDetailAction()
    object BackAction : EventTicketDetailAction()
    data class OnRules(val rulesId: Contest.RulesId) : EventTicketDetailAction()
    object RetryAction : EventTicketDetailAction()
}
