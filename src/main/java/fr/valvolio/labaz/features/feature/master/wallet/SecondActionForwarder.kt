/*
 * Forwards each call to the wallet view model as WalletAction.OnConfirm.
 */
package fr.valvolio.labaz.features.feature.master.wallet

internal class SecondActionForwarder(private val viewModel: WalletViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onAction(WalletAction.OnConfirm)
    }
}
