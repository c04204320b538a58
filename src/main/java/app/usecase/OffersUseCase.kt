/*
 * Logs the request at debug level, then wraps the requested pages in an OffersRequest. It returns
 * the repository's flow of offset lists of offers without collecting it.
 */
package app.usecase

import app.logging.Logger
import app.logging.OffsetList
import app.logging.tags.simpleClassName
import fr.valvolio.labaz.core.model.offer.Offer
import kotlinx.coroutines.flow.Flow
import repository.OffersRepository
import app.paging.Pages
import javax.inject.Inject

class OffersUseCase @Inject constructor(
    logger: Logger,
    private val offerRepository: OffersRepository
) : BaseUseCase<OffersUseCase.Params, Flow<OffsetList<Offer>>>(logger) {

    data class Params(
        val pages: Pages
    )

    override suspend fun doJob(params: Params): Flow<OffsetList<Offer>> {
        /**
         * Because Params is a data class, interpolating it prints its pages value in the log line.
         */
        logger.logDebug("${simpleClassName()}: fetching offers with $params")
        return offerRepository.getFlow(OffersRepository.OffersRequest(params.pages))
    }

}
