/*
 * Unwraps the given DalriDor id and passes the raw value to the grants repository's
 * cancelDalriDor. The repository's Boolean becomes the use case's result.
 */
package app.usecase

import app.logging.Logger
import fr.valvolio.labaz.core.model.wallet.DalriDor
import repository.GrantsRepository
import javax.inject.Inject

class GrantCheckUseCase @Inject constructor(
    logger: Logger,
    private val grantsRepository: GrantsRepository
) : BaseUseCase<GrantCheckUseCase.Params, Boolean>(logger) {

    data class Params(
        val id: DalriDor.Id
    )

    override suspend fun doJob(params: Params) = grantsRepository.cancelDalriDor(params.id.value)
}
