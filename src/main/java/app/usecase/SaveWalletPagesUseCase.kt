/*
 * Submits the given pages to the wallet repository after a verbose log, and returns nothing.
 */
package app.usecase

import app.logging.Logger
import repository.WalletRepository
import app.paging.Pages
import javax.inject.Inject

/**
 * Refresh wallet with pages content
 */
open class SaveWalletPagesUseCase @Inject constructor(logger: Logger, private val repository: WalletRepository) : BaseUseCase<SaveWalletPagesUseCase.Params, Unit>(logger) {

    data class Params(val pages: Pages)

    override suspend fun doJob(params: Params) {
        logger.logVerbose("WALLET, do job updating repo wallet")
        /**
         * False sits where RefreshWalletUseCase2 passes clearCache, so this submit never asks to
         * clear the cache.
         */
        repository.submit(WalletRepository.WalletQuery(params.pages, false, true))
    }
}
