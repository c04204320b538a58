/*
 * Hands the caller's Account.Preferences to the account repository's savePreferences and returns
 * the repository's answer as Account.Details. The use case adds no checks or changes of its own.
 */
package app.usecase

import app.logging.Logger
import repository.AccountRepository
import account.Account
import javax.inject.Inject

class AccountFetchUseCase @Inject constructor(
    logger: Logger,
    private val accountRepository: AccountRepository
) : BaseUseCase<Account.Preferences, Account.Details>(logger) {
    /**
     * The whole Account.Preferences is passed to fetchAccount unchanged.
     */
    override suspend fun doJob(
        params: Account.Preferences
    ) = accountRepository.savePreferences(params)
}
