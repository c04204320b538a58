/*
 * Takes no input and calls the account repository's delete. The use case's Unit result is whatever
 * that call returns.
 */
package app.usecase

import app.logging.Logger
import repository.AccountRepository
import javax.inject.Inject

class DeleteAccountUseCase @Inject constructor(
    logger: Logger,
    private val accountRepository: AccountRepository
) : BaseUseCase<Unit, Unit>(logger) {

    override suspend fun doJob(params: Unit) = accountRepository.delete()
}
