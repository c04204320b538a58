package app.mapper3

import android.content.Context
import fr.valvolio.labaz.features.feature.master.wallet.WalletUiModel
import fr.valvolio.labaz.features.feature.master.wallet.WalletUiModel.Connected
import repository.WalletRepository
import resources.IconRes
import res.LabelRes
import uimodel.StatusUiModel

class WalletErrorMapper(
    private val context: Context,
) {
    /**
     * Only the expired list's footer becomes a small error. Active tickets and already loaded
     * expired content are kept, and NotConnected passes through unchanged.
     */
    fun applyError(
        walletUiModel: WalletUiModel,
        error: WalletRepository.Error
    ): WalletUiModel {
        return when (walletUiModel) {
            is Connected -> walletUiModel.copy(
                expired = walletUiModel.expired.copy(
                    paginationWaiter = StatusUiModel.ErrorStatus(
                        label = context.getString(LabelRes.expired_ticket_error),
                        icon = IconRes.error,
                        isSmall = true,
                    )
                )
            )

            WalletUiModel.NotConnected -> walletUiModel
        }
    }
}
