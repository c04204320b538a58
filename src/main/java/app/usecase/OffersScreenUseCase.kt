/*
 * Takes no input and returns the repository's Flow of OffersScreen as it is. Suspending here only
 * gets the flow; no values are collected.
 */
package app.usecase

import app.logging.Logger
import app.model2.OffersScreen
import kotlinx.coroutines.flow.Flow
import repository.OffersScreenRepository
import javax.inject.Inject

class OffersScreenUseCase @Inject constructor(
    logger: Logger,
    private val offersScreenRepository: OffersScreenRepository
) : BaseUseCase<Unit, Flow<OffersScreen>>(logger) {

    override suspend fun doJob(params: Unit) = offersScreenRepository.getOffersScreen()

}
