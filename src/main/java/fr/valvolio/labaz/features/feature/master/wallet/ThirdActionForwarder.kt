/*
 * Forwards each call to the wallet view model as WalletAction.OnRetry.
 */
package fr.valvolio.labaz.features.feature.master.wallet

internal class ThirdActionForwarder(private val viewModel: WalletViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.onAction(WalletAction.OnRetry)
    }
}
