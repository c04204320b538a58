/*
 * Fetches the content blocks for one id and returns them as a list of ContentBlock2, with the work
 * run on ioDispatcher.
 */
package app.account.data

import app.blockmapping.ContentBlockMapper
import app.content.ContentElement as ContentBlock2
import app.logging.Logger
import app.restmapper.RestPageMapper
import response.ResponseHelper
import fr.valvolio.labaz.data.network.RemoteService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ContentsRemoteDataSource @Inject constructor(
    private val remoteService: RemoteService,
    private val listContentBlockRestMapper: RestPageMapper,
    private val contentBlockRestMapper: ContentBlockMapper,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun fetchContents(id: String): List<ContentBlock2> {
        // withContext moves the network call, the mapping and the log onto ioDispatcher and
        // suspends the caller until the block's last expression, contents, is returned.
        return withContext(ioDispatcher) {
            // handle gets the response and a mapping lambda that passes the body to mapScreen
            // along with contentBlockRestMapper::map for mapScreen to use.
            var contents = ResponseHelper.handle(
                remoteService.getContents(id),
                logger,
            ) { screenContentFilter ->
                listContentBlockRestMapper.mapScreen(
                    screenContentFilter,
                    contentBlockRestMapper::map,
                )
            }
            // This runs only after handle returns normally, so if handle throws, nothing is
            // logged.
            logger.logVerbose("GRANTTICKETDETAILS fetching contents of id $id : $contents")
            contents
        }
    }
}
