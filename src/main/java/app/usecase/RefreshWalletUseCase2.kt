/*
 * Builds a wallet query from the given pages and clearCache flag and returns the repository's
 * TicketState flow for that query.
 */
package app.usecase

import app.logging.Logger
import kotlinx.coroutines.flow.Flow
import model.TicketState
import repository.WalletRepository
import app.paging.Pages
import javax.inject.Inject

/**
 * Refresh wallet with new pages content
 */
class RefreshWalletUseCase2 @Inject constructor(logger: Logger, private val walletRepository: WalletRepository) : BaseUseCase<RefreshWalletUseCase2.Params, Flow<TicketState>>(logger) {

    /**
     * clearCache is passed unchanged as the query's second argument.
     */
    data class Params(val pages: Pages, val clearCache: Boolean)

    override suspend fun doJob(params: Params): Flow<TicketState> =
        walletRepository.getFlow(WalletRepository.WalletQuery(params.pages, params.clearCache))
}
