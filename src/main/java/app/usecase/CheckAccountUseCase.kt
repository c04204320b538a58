/*
 * Use case that takes no input, calls the account repository's log-out and returns the Boolean
 * that call gives back.
 */
package app.usecase

import app.logging.Logger
import repository.AccountRepository
import javax.inject.Inject

class CheckAccountUseCase @Inject constructor(
    logger: Logger,
    private val accountRepository: AccountRepository,
) : BaseUseCase<Unit, Boolean>(logger) {
    override suspend fun doJob(params: Unit): Boolean {
        return accountRepository.logOut()
    }
}
