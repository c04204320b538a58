/*
 * Defines a closed set of actions as a sealed class, so a when over them can be exhaustive; every
 * case is a singleton object except OnLegal, which carries a TermsScreen.Type.
 */
package fr.valvolio.labaz.features.feature.profile.account

import fr.valvolio.labaz.core.model.screen.TermsScreen

sealed class AccountAction {
    object OnBack : AccountAction()
    object OnSave : AccountAction()
    object OnEdit : AccountAction()
    object OnDelete : AccountAction()
    object OnLogout : AccountAction()
    object OnRefresh : AccountAction()
    object OnSubmit : AccountAction()
    data class OnLegal(val contentType: TermsScreen.Type) : AccountAction()

    object OnDismiss : AccountAction()

    object OnRetry : AccountAction()
    object OnConfirm : AccountAction()
    object OnCancel : AccountAction()
}
