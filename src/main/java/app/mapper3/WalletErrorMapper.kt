/*
 * Turns a failure into an error state on the expired-tickets pagination of a connected wallet,
 * with the message text read from the app's string resources through the injected context.
 */
package app.mapper3

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import fr.valvolio.labaz.features.feature.master.wallet.WalletUiModel
import fr.valvolio.labaz.features.feature.master.wallet.WalletUiModel.Connected
import failure.AppError
import resources.IconRes
import res.LabelRes
import uimodel.StatusUiModel

class WalletErrorMapper @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * The content of the failure is not read, so every error gives the same retryable message and
     * icon; a NotConnected wallet comes back unchanged and the error is dropped.
     */
    fun applyError(
        walletUiModel: WalletUiModel,
        error: AppError.Failure
    ): WalletUiModel {
        return when (walletUiModel) {
            is Connected -> walletUiModel.copy(
                expired = walletUiModel.expired.copy(
                    paginationWaiter = StatusUiModel.ErrorStatus(
                        text = context.getString(LabelRes.expired_ticket_error),
                        icon = IconRes.error,
                        canRetry = true,
                    )
                )
            )

            WalletUiModel.NotConnected -> walletUiModel
        }
    }
}
