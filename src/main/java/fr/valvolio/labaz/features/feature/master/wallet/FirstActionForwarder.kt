/*
 * Forwards each call to the wallet view model as WalletAction.OnRefresh.
 */
package fr.valvolio.labaz.features.feature.master.wallet

internal class FirstActionForwarder(private val viewModel: WalletViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onAction(WalletAction.OnRefresh)
    }
}
