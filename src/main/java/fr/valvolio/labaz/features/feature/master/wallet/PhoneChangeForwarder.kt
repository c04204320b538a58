/*
 * Passes each edited phone text, unvalidated, to the view model as WalletAction.OnChangePhone.
 */
package fr.valvolio.labaz.features.feature.master.wallet

internal class PhoneChangeForwarder(private val viewModel: WalletViewModel) : (CharSequence) -> Unit {

    override fun invoke(newPhone: CharSequence) {
        viewModel.onAction(WalletAction.OnChangePhone(newPhone = newPhone))
    }
}
