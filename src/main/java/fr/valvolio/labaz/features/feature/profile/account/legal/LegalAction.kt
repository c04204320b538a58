/*
 * Actions sent to LegalViewModel.dispatch: close, retry loading or open a link.
 */
package fr.valvolio.labaz.features.feature.profile.account.legal

sealed class LegalAction {
    object Close : LegalAction()
    object Retry : LegalAction()
    class OpenLink(val url: String) : LegalAction()
}
