/*
 * Fetches the grants screen on ioDispatcher and returns it as a single Grant2 object.
 */
package app.account.data

import app.logging.Logger
import app.mapper.ScreenContentFilterMapper
import app.model2.Grant2
import response.ResponseHelper
import fr.valvolio.labaz.data.network.RemoteService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GrantsRemoteDataSource @Inject constructor(
    private val remoteService: RemoteService,
    private val grantsRestMapper: ScreenContentFilterMapper,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher

) {
    suspend fun fetchGrants(): Grant2 {
        return withContext(ioDispatcher) {
            // Unlike the other fetchers, this one takes no id. handle gets the getGrants response,
            // the logger and toScreenContent, and its result is returned unchanged.
            ResponseHelper.handle(remoteService.getGrants(), logger, grantsRestMapper::toScreenContent)
        }
    }
}
