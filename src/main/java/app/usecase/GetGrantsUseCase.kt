/*
 * Use case that takes no input and hands back the grants repository's flow unchanged, with no
 * refresh and no mapping; Grants is the alias for Grant2.
 */
package app.usecase

import app.logging.Logger
import app.model2.Grant2 as Grants
import repository.GrantsRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetGrantsUseCase @Inject constructor(
    logger: Logger,
    private val grantsRepository: GrantsRepository,
) : BaseUseCase<Unit, Flow<Grants>>(logger) {
    override suspend fun doJob(params: Unit): Flow<Grants> {
        return grantsRepository.getGrants()
    }

    companion object {
    }
}
