package repository

import app.paging.Pages
import failure.AppError
import model.TicketState

interface WalletRepository : GrantCache<WalletRepository.WalletQuery, TicketState> {
    /**
     * The wallet with its expired tickets at pages; isUpdate marks a request for more expired
     * tickets, whose failure is [UpdateFailed].
     */
    data class WalletQuery(val pages: Pages, val clearCache: Boolean = false, val isUpdate: Boolean = false)

    object UpdateFailed : AppError.Failure()
}
