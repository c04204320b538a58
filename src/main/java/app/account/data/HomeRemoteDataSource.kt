/*
 * Loads the home screen: getHome is called on ioDispatcher, and its response goes through
 * mapResponse with the logger and ScreenMapper.toScreen to become a HomeScreen.
 */
package app.account.data

import app.logging.Logger
import app.mapper.ScreenMapper
import app.model2.HomeScreen
import app.network.mapResponse
import fr.valvolio.labaz.data.network.RemoteService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class HomeRemoteDataSource @Inject constructor(
    private val remoteService: RemoteService,
    private val homeRestMapper: ScreenMapper,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The request and the mapping both run inside the withContext block.
     */
    suspend fun get(): HomeScreen =
        withContext(ioDispatcher) {
            val rest = remoteService.getHome()
            rest.mapResponse(logger, homeRestMapper::toScreen)
        }
}
