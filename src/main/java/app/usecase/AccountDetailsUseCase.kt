/*
 * Passes the email taken from the given AccountKey to the account repository's saveEmail and
 * returns whatever it gives back as the use case's Account.Details result.
 */
package app.usecase

import app.logging.Logger
import repository.AccountRepository
import account.Account
import account.AccountKey
import javax.inject.Inject

class AccountDetailsUseCase @Inject constructor(
    logger: Logger,
    private val accountRepository: AccountRepository
) : BaseUseCase<AccountKey, Account.Details>(logger) {

    override suspend fun doJob(params: AccountKey) = accountRepository.saveEmail(params.email)

}
