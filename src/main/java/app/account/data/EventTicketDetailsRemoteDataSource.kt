/*
 * Fetches one draw by id on ioDispatcher and returns it as EventTicketDetails.
 */
package app.account.data

import app.logging.Logger
import app.mapper.DrawRestMapper
import app.model2.EventTicketDetails
import response.ResponseHelper
import fr.valvolio.labaz.data.network.RemoteService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class EventTicketDetailsRemoteDataSource @Inject constructor(
    private val remoteService: RemoteService,
    private val eventTicketDetailsRestMapper: DrawRestMapper,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun fetchEventTicketDetails(id: String): EventTicketDetails {
        return withContext(ioDispatcher) {
            // The getDraw response, the logger and mapDraw as the mapping step go to handle.
            // handle's return value is the result, with no further filtering or logging here.
            ResponseHelper.handle(
                remoteService.getDraw(id),
                logger,
                eventTicketDetailsRestMapper::mapDraw,
            )
        }
    }
}
