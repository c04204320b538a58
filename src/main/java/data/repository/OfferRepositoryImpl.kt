/*
 * Serves offers from a remote source. A single offer comes back as a one-shot flow. Paged offer
 * lists come from a paged cache that is driven by request flows, and the base caching repository
 * supplies those flows. The cache's data-source lambda calls the remote source with a range and
 * logs each fetch.
 */
package data.repository

import app.cache2.PagedCache
import repository.OffersRepository
import fr.valvolio.labaz.core.model.offer.Offer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.logging.Logger
import app.logging.OffsetList
import app.account.data.OfferRemoteDataSource
import app.logging.tags.simpleClassName
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OfferRepositoryImpl @Inject constructor(
    private val offerRemoteDataSource: OfferRemoteDataSource,
    private val logger: Logger,
) : BaseCachingRepository<OffersRepository.OffersRequest, OffsetList<Offer>>(), OffersRepository {

    /**
     * Keyed by Unit, so all offers share one cache entry. The Boolean is the reload flag that the
     * cache passes back to the data source lambda.
     */
    private val pagedCache = PagedCache<Offer, Unit, Boolean>(
        defaultKey = Unit,
        dataSource = { reload, range ->
            try {
                logger.logVerbose("OFFERS, getting new offers... update? $reload ")
                offerRemoteDataSource.getOffers(range)
            } catch (e: Throwable) {
                // A failure while reloading is reported as a dedicated error
                if (reload!!) throw OffersRepository.ReloadException
                else throw e
            }
        }
    )

    /**
     * The remote fetch runs lazily when the flow is collected, and runs again on every collection.
     */
    override fun getOffer(id: Offer.Id): Flow<Offer> {
        return flow {
            emit(offerRemoteDataSource.getOffer(id))
        }.also { logger.logVerbose("${simpleClassName()}: returning flow of offer: $it ") }
    }

    /**
     * Each request is turned into the cache's page data for its pages, with its reload flag passed
     * through.
     */
    override suspend fun loadModels(refreshedFlow: Flow<OffersRepository.OffersRequest>): Flow<OffsetList<Offer>> {
        return refreshedFlow.map {
            logger.logVerbose("OFFERSTREAM, ask for offers at range ${it.pages}")
            pagedCache.getPagedData(it.pages, it.reload)
        }
    }
}
