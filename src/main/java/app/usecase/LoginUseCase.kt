/*
 * Attempts a login through the account repository after a trace log tagged with the auth suffix,
 * and returns the repository's boolean result.
 */
package app.usecase

import app.logging.Logger
import app.logging.tags.withAuthSuffix
import repository.AccountRepository
import javax.inject.Inject

class LoginUseCase @Inject constructor(
    logger: Logger,
    private val accountRepository: AccountRepository
) : BaseUseCase<Unit, Boolean>(logger) {
    override suspend fun doJob(params: Unit): Boolean {
        logger.logTrace(withAuthSuffix(this), "Trying to log in")
        return accountRepository.logIn()
    }
}
