/*
 * Fetches the details of one grant by id on ioDispatcher and returns them as GrantDetails.
 */
package app.account.data

import app.logging.Logger
import app.mapper.GrantDetailMapper
import app.model2.GrantDetails
import response.ResponseHelper
import fr.valvolio.labaz.data.network.RemoteService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GrantDetailsRemoteDataSource @Inject constructor(
    private val remoteService: RemoteService,
    private val grantDetailsScreenRestMapper: GrantDetailMapper,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun fetchGrantDetails(id: String): GrantDetails {
        return withContext(ioDispatcher) {
            // The getGrantDetails response, the logger and toGrantDetail as the mapping step go to
            // handle. Whatever handle returns is passed straight back to the caller.
            ResponseHelper.handle(
                remoteService.getGrantDetails(id),
                logger,
                grantDetailsScreenRestMapper::toGrantDetail,
            )
        }
    }
}
