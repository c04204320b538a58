/*
 * Loads the offers screen: getDeals is called on ioDispatcher, and its response is passed to
 * mapResponse with the logger and FilteredScreenMapper.toFilteredScreen, which yields an
 * OffersScreen.
 */
package app.account.data

import app.logging.Logger
import app.mapper.FilteredScreenMapper
import app.model2.OffersScreen
import app.network.mapResponse
import fr.valvolio.labaz.data.network.RemoteService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class OffersScreenRemoteDataSource @Inject constructor(
    private val remoteService: RemoteService,
    private val offersScreenRestMapper: FilteredScreenMapper,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun get(): OffersScreen =
        withContext(ioDispatcher) {
            // The request and the mapping both happen inside the withContext block.
            val rest = remoteService.getDeals()
            rest.mapResponse(logger, offersScreenRestMapper::toFilteredScreen)
        }
}
