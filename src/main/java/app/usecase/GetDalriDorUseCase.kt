/*
 * Exposes a DalriDor2 stream for a DalriDor.Id by handing the id's raw value to the grant ticket
 * repository; BaseUseCase receives the logger and runs doJob.
 */
package app.usecase

import app.logging.Logger
import app.model2.DalriDor2
import fr.valvolio.labaz.core.model.wallet.DalriDor
import kotlinx.coroutines.flow.Flow
import repository.GrantTicketRepository
import javax.inject.Inject

class GetDalriDorUseCase @Inject constructor(
    logger: Logger,
    private val dalriDorRepository: GrantTicketRepository,
) : BaseUseCase<DalriDor.Id, Flow<DalriDor2>>(logger) {
    override suspend fun doJob(params: DalriDor.Id): Flow<DalriDor2> =
        dalriDorRepository.getDalriDorDetails(params.value)

    companion object {
    }
}
