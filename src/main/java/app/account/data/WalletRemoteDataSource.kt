/*
 * Reads the user's wallet from the remote service in two views, both run on the injected I/O
 * dispatcher: tickets still available now, and expired tickets fetched page by page. Each call
 * stamps the current time into its filter, so the split between active and expired depends on when
 * the call runs. Both replies pass through mapResponse with the logger and the wallet mapper.
 */
package app.account.data

import app.logging.Logger
import app.logging.OffsetList
import app.mapper.WalletRestMapper
import app.network.mapResponse
import model.AvailabilityWindow
import model.TicketState as Wallet
import fr.valvolio.labaz.data.network.RemoteService
import fr.valvolio.labaz.data.network.model.Facet
import fr.valvolio.labaz.data.network.model.Filter
import fr.valvolio.labaz.data.network.model.PageRange
import fr.valvolio.labaz.data.network.model.Sort
import app.paging.Pages
import fr.valvolio.labaz.data.network.model.toPageRange
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.time.ZonedDateTime
import javax.inject.Inject

class WalletRemoteDataSource @Inject constructor(
    private val remoteService: RemoteService,
    private val walletRestMapper: WalletRestMapper,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher,
) {
    companion object {
        private const val FIRST_OFFSET = 0
        /**
         * Upper offset of the single range requested for active tickets, so they are fetched in
         * one request rather than paged; entries past this offset fall outside the requested
         * range.
         */
        private const val LARGE_NUMBER_OF_EVENTS = 10_000
    }

    /**
     * now < `end`
     */
    suspend fun getActive(): Wallet.Authenticated.Active = withContext(ioDispatcher) {
        // Asks for a facet over ticket kinds along with the active list.
        val facet = Facet(attribute = Facet.Attribute.KINDS)
        val filter = Filter(
            attribute = Filter.Attribute.AVAILABLE_UNTIL_GT,
            value = ZonedDateTime.now(),
        )
        val range = PageRange(
            first = FIRST_OFFSET,
            last = LARGE_NUMBER_OF_EVENTS,
        )
        val response = remoteService.getActiveWallet(
            facet = facet,
            filter = filter,
            pages = range,
        )

        response.mapResponse(
            logger = logger,
            mapper = walletRestMapper::mapWallet,
        )
    }

    /**
     * `now` >= `end`
     */
    suspend fun getExpired(pages: Pages): OffsetList<AvailabilityWindow> = withContext(ioDispatcher) {
        // LTE against now is the complement of getActive's GT, so a ticket whose availability ends
        // exactly at the call time counts as expired, not active.
        val filter = Filter(
            attribute = Filter.Attribute.AVAILABLE_UNTIL_LTE,
            value = ZonedDateTime.now(),
        )
        val range = pages.toPageRange()
        // Most recently expired first, so successive pages go further back in time.
        val sort = Sort(
            by = Sort.Attribute.AVAILABLE_UNTIL,
            order = Sort.Order.DESCENDING,
        )

        val response = remoteService.getExpiredWallet(
            sort = sort,
            filter = filter,
            pages = range,
            hydrated = true,
        )

        // OffsetList keeps page.total and page.offset so the caller knows where this slice sits;
        // for example, offset 20 with total 55 means these items start at position 20 of 55.
        response.mapResponse(
            logger = logger,
            mapper = { page ->
                OffsetList(
                    backingList = walletRestMapper.mapTickets(restTickets = page.data),
                    expectedSize = page.total,
                    offset = page.offset,
                )
            },
        )
    }
}
