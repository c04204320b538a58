/*
 * Returns a flow of details for one grant, refreshing the repository first when asked.
 */
package app.usecase

import app.logging.Logger
import app.model2.GrantDetails
import fr.valvolio.labaz.core.model.grant.Grant
import kotlinx.coroutines.flow.Flow
import repository.GrantDetailsRepository
import javax.inject.Inject

class GetGrantDetailsUseCase @Inject constructor(
    logger : Logger,
    private val grantDetailsRepository: GrantDetailsRepository
) : BaseUseCase<GetGrantDetailsUseCase.Args, Flow<GrantDetails>>(logger) {
    data class Args(val id: Grant.Id, val forceRefresh: Boolean)

    override suspend fun doJob(params: Args): Flow<GrantDetails> {
        /**
         * The refresh finishes before getFlow is called, so a forced refresh comes before the
         * returned flow; otherwise the repository's current content is served.
         */
        if (params.forceRefresh) {
            grantDetailsRepository.refresh()
        }
        return grantDetailsRepository.getFlow(GrantDetailsRepository.GrantDetailsQuery(params.id))
    }
}
