/*
 * Sends each tab index, unchecked, to the view model as WalletAction.OnTabChange.
 */
package fr.valvolio.labaz.features.feature.master.wallet

internal class IndexForwarder(private val viewModel: WalletViewModel) : (Int) -> Unit {

    override fun invoke(index: Int) {
        viewModel.onAction(WalletAction.OnTabChange(index))
    }
}
