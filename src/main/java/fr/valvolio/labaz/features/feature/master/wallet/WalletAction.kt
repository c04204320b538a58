/*
 * Defines the closed set of actions that the wallet feature can receive. Because the class is
 * sealed, a when expression over WalletAction can cover every case without an else branch.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.core.model.wallet.Draw
import fr.valvolio.labaz.core.model.wallet.EventTicket
import fr.valvolio.labaz.core.model.wallet.DalriDor

sealed class WalletAction {

    data class OnEventTicket(
        val eventTicketDrawId: Draw.Id,
        val contestRulesId: Contest.RulesId
    ) : WalletAction()
    object OnRetry : WalletAction()
    object OnDismiss : WalletAction()
    object OnCancel : WalletAction()
    object OnConfirm : WalletAction()

    data class OnDalriDor(val id: DalriDor.Id) : WalletAction()

    object OnRefresh : WalletAction()

    /**
     * The phone value is typed as CharSequence rather than String, so it may be a mutable buffer;
     * copy it to a String before keeping it.
     */
    data class OnChangePhone(val newPhone: CharSequence) : WalletAction()
    data class OnValidatePhone(val id: EventTicket.Id) : WalletAction()
    data class OnIgnorePhone(val id: EventTicket.Id) : WalletAction()

    data class OnTabChange(val tab: Int) : WalletAction()
}
