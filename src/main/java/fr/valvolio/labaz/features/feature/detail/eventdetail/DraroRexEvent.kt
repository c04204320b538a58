/*
 * Closed set of user actions on the contest detail screen, so an exhaustive when covers each; most
 * are data-free objects, while copy, share and rules carry their code, text or rules id.
 */
package fr.valvolio.labaz.features.feature.detail.eventdetail

import fr.valvolio.labaz.core.model.contest.Contest

sealed class DraroRexEvent {
    object OnBack : DraroRexEvent()
    object OnRetry : DraroRexEvent()
    data class OnCopyCode(val code: String) : DraroRexEvent()
    object OnMelteVanForm : DraroRexEvent()
    object OnPlay : DraroRexEvent()
    object OnRegister : DraroRexEvent()
    object OnClose : DraroRexEvent()
    object OnRefresh : DraroRexEvent()
    data class OnRules(val rulesId: Contest.RulesId) : DraroRexEvent()
    data class OnShareCode(val sharedText: String) : DraroRexEvent()
    object OnViewContest : DraroRexEvent()
    object OnNotifications : DraroRexEvent()
}
