/*
 * Takes no input and asks the wallet repository to refresh. The use case's Unit result is whatever
 * refresh returns.
 */
package app.usecase

import app.logging.Logger
import repository.WalletRepository
import javax.inject.Inject

class RefreshWalletUseCase @Inject constructor(
    logger: Logger,
    private val walletRepository: WalletRepository
) : BaseUseCase<Unit, Unit>(logger) {

    override suspend fun doJob(params: Unit) = walletRepository.refresh()

}
