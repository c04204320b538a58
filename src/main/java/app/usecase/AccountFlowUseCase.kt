/*
 * Forwards its Boolean parameter straight to the account repository's getAccount and returns the
 * resulting Flow of Account as it is, without changing the flow.
 */
package app.usecase

import app.logging.Logger
import kotlinx.coroutines.flow.Flow
import repository.AccountRepository
import account.Account
import javax.inject.Inject

class AccountFlowUseCase @Inject constructor(
    logger: Logger,
    private val accountRepository: AccountRepository
) : BaseUseCase<Boolean, Flow<Account>>(logger) {
    override suspend fun doJob(params: Boolean) = accountRepository.getAccount(params)
}
