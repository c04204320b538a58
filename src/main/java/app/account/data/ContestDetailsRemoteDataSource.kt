/*
 * Fetches one contest's details by id on ioDispatcher and returns them as ContestDetails.
 */
package app.account.data

import app.logging.Logger
import app.mapper.EventContestRestMapper
import app.model2.ContestDetails
import response.ResponseHelper
import fr.valvolio.labaz.data.network.RemoteService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ContestDetailsRemoteDataSource @Inject constructor(
    private val remoteService: RemoteService,
    private val contestDetailsRestMapper: EventContestRestMapper,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun fetchContestDetails(id: String): ContestDetails {
        return withContext(ioDispatcher) {
            // The getContest response, the logger and mapEventContest as the mapping step go to
            // handle, and whatever handle returns becomes the result.
            ResponseHelper.handle(
                remoteService.getContest(id),
                logger,
                contestDetailsRestMapper::mapEventContest,
            )
        }
    }
}
