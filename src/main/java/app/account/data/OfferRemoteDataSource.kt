/*
 * Fetches a single offer or a page of offers from the remote service and logs each result at debug
 * level. Both paths pass the response through mapResponse and map offers with OfferMapper.toOffer.
 * getOffers also keeps the server's total and offset beside the mapped items in an OffsetList.
 */
package app.account.data

import app.logging.Logger
import app.logging.OffsetList
import app.logging.tags.simpleClassName
import app.mapper.OfferMapper
import app.network.mapResponse
import app.paging.Pages
import fr.valvolio.labaz.core.model.offer.Offer
import fr.valvolio.labaz.data.network.RemoteService
import fr.valvolio.labaz.data.network.model.toPageRange
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class OfferRemoteDataSource @Inject constructor(
    private val remoteService: RemoteService,
    private val offerRestMapper: OfferMapper,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * No withContext wraps this call, so it runs on the caller's dispatcher; the raw id value is
     * what gets sent.
     */
    suspend fun getOffer(id: Offer.Id): Offer {
        val offer =
            remoteService.getOfferDetails(id.value).mapResponse(logger, offerRestMapper::toOffer)
        logger.logDebug("${this.simpleClassName()}: fetching offer of id $id: $offer ")
        return offer
    }

    suspend fun getOffers(pages: Pages): OffsetList<Offer> =
        withContext(ioDispatcher) {

            val offers =
                remoteService.getOffers(pages.toPageRange()).mapResponse(logger) {
                    // For example, 20 items with total 95 and offset 40 give 20 offers with
                    // expectedSize 95 and offset 40.
                    OffsetList(
                        backingList = it.data.map(offerRestMapper::toOffer),
                        expectedSize = it.total,
                        offset = it.offset,
                    )
                }
            logger.logDebug("${this.simpleClassName()}: fetching all offers : $offers ")
            offers
        }
}
