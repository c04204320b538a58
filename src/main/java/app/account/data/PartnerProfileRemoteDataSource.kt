/*
 * Fetches a partner profile by id from the remote service and turns the response into the core
 * PartnerProfile model, passing the logger and the mapper's toPartnerProfile to mapResponse.
 */
package app.account.data

import app.logging.Logger
import app.mapper.PartnerProfileMapper
import app.network.mapResponse
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.data.network.RemoteService
import javax.inject.Inject

class PartnerProfileRemoteDataSource @Inject constructor(
    private val logger: Logger,
    private val remoteService: RemoteService,
    private val partnerProfileRestMapper: PartnerProfileMapper,
) {
    suspend fun fetchPartnerProfile(id: String): PartnerProfile = remoteService.getPartnerProfile(id).mapResponse(
        logger,
        partnerProfileRestMapper::toPartnerProfile,
    )
}
