/*
 * Asks the offers repository to load the requested pages of offers as a reload, logging a verbose
 * trace line first.
 */
package app.usecase

import app.logging.Logger
import app.paging.Pages
import repository.OffersRepository
import javax.inject.Inject

open class UpdateOffersUseCase @Inject constructor(
    logger: Logger,
    private val repository: OffersRepository,
) : BaseUseCase<UpdateOffersUseCase.Params, Unit>(logger) {
    data class Params(
        val pages: Pages,
    )

    override suspend fun doJob(params: Params) {
        /**
         * logger here is the property of BaseUseCase, because the constructor parameter is not
         * kept as a property of this class.
         */
        logger.logVerbose("OFFERSTREAM, do job updating offers")
        /**
         * reload is fixed to true, so every call requests a reload of the given pages whatever the
         * caller wants.
         */
        repository.submit(
            OffersRepository.OffersRequest(
                pages = params.pages,
                reload = true,
            ),
        )
    }
}
