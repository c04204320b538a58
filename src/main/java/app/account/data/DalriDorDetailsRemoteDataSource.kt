/*
 * Looks up one grant ticket's details by id on ioDispatcher. It fetches the whole list from
 * getGrantTickets, maps it with toGrantTickets and then searches it locally.
 */
package app.account.data

import android.content.res.Resources
import app.logging.Logger
import app.mapper.DalriDorListMapper
import app.model2.DalriDor2
import response.ResponseHelper
import fr.valvolio.labaz.core.model.wallet.DalriDor
import fr.valvolio.labaz.data.network.RemoteService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class DalriDorDetailsRemoteDataSource @Inject constructor(
    private val remoteService: RemoteService,
    private val dalriDorDetailsRestMapper: DalriDorListMapper,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun fetchDalriDorDetails(id: String): DalriDor2 {
        return withContext(ioDispatcher) {
            // The request takes no id, so every call downloads and maps the full list, even when
            // only one entry is wanted.
            val grantTickets = ResponseHelper.handle(
                remoteService.getGrantTickets(),
                logger,
                dalriDorDetailsRestMapper::toGrantTickets,
            )
            // The match compares the raw string inside each Id. With duplicate ids, the first in
            // list order wins. An empty or unmatched list throws NotFoundException out of
            // withContext to the caller.
            val dalriDorDetails = grantTickets.firstOrNull { it.id.value == id }
                ?: throw Resources.NotFoundException("no grant ticket details for id $id")
            // The id is wrapped in DalriDor.Id only for this message; the lookup above compares
            // plain strings.
            logger.logVerbose("GRANTTICKETDETAILS: fetching details of id ${DalriDor.Id(id)}: $dalriDorDetails ")
            dalriDorDetails
        }
    }
}
