/*
 * Unwraps a grant id and a euro amount and calls the grants repository's generateDalriDor with
 * them. It returns that call's Boolean as the result.
 */
package app.usecase

import app.logging.Logger
import fr.valvolio.labaz.core.model.grant.Grant
import fr.valvolio.labaz.core.model.unit.EuroAmount
import repository.GrantsRepository
import javax.inject.Inject

class GrantAmountUseCase @Inject constructor(
    logger: Logger,
    private val grantsRepository: GrantsRepository
) : BaseUseCase<GrantAmountUseCase.Params, Boolean>(logger) {

    data class Params(
        val grantId: Grant.Id,
        val amount: EuroAmount
    )

    /**
     * The amount reaches the repository as its inCents value, not as the EuroAmount wrapper.
     */
    override suspend fun doJob(
        params: Params
    ) = grantsRepository.generateDalriDor(
        params.grantId.value,
        params.amount.inCents
    )
}
