package app.usecase

import app.logging.Logger
import repository.AccountRepository
import account.Account

class AccountFetchUseCase(
    logger: Logger,
    private val accountRepository: AccountRepository
) : BaseUseCase<Account.Request, Account.Details>(logger) {
    /**
     * The whole Account.Request is passed to fetchAccount unchanged.
     */
    override suspend fun doJob(
        params: Account.Request
    ) = accountRepository.fetchAccount(params)
}
