/*
 * Use case that builds a grant details query from the given grant id and submits it to the grant
 * details repository, returning nothing.
 */
package app.usecase

import app.logging.Logger
import repository.GrantDetailsRepository
import fr.valvolio.labaz.core.model.grant.Grant
import javax.inject.Inject

class UpdateGrantUseCase @Inject constructor(
    logger: Logger,
    private val grantDetailsRepository: GrantDetailsRepository,
) : BaseUseCase<UpdateGrantUseCase.Args, Unit>(logger) {
    data class Args(
        val id: Grant.Id,
        val forceRefresh: Boolean,
    )

    override suspend fun doJob(params: Args) {
        /**
         * This is the same query type GetGrantUseCase uses to read a grant's flow, keyed only by
         * id.
         */
        grantDetailsRepository.submit(GrantDetailsRepository.GrantDetailsQuery(id = params.id))
    }
}
