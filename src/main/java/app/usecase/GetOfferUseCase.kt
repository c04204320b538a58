/*
 * Returns a flow for one offer by id, refreshing the repository first when asked.
 */
package app.usecase

import app.logging.Logger
import repository.OffersRepository
import fr.valvolio.labaz.core.model.offer.Offer
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetOfferUseCase @Inject constructor(
    logger: Logger,
    private val offerRepository: OffersRepository
) : BaseUseCase<GetOfferUseCase.Args, Flow<Offer>>(logger) {
    data class Args(val id: Offer.Id, val forceRefresh: Boolean)

    override suspend fun doJob(params: Args): Flow<Offer> {
        /**
         * If the refresh throws, execute returns a failure and no flow.
         */
        if (params.forceRefresh) {
            offerRepository.refresh()
        }
        return offerRepository.getOffer(params.id)
    }
}
