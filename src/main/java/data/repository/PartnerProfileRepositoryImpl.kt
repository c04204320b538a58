/*
 * Fetches partner profiles remotely by id, with the base caching repository supplying the flow of
 * requested ids.
 */
package data.repository

import repository.PartnerDetailsRepository as PartnerProfileRepository
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.account.data.PartnerProfileRemoteDataSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PartnerProfileRepositoryImpl @Inject constructor(
    private val partnerProfileRemoteDataSource: PartnerProfileRemoteDataSource,
) : BaseCachingRepository<PartnerProfile.Id, PartnerProfile>(), PartnerProfileRepository {

    /**
     * Each emitted id is unwrapped to its raw value for the remote call, yielding one profile per
     * id in the same order.
     */
    override suspend fun loadModels(refreshedFlow: Flow<PartnerProfile.Id>): Flow<PartnerProfile> = refreshedFlow.map {
        partnerProfileRemoteDataSource.fetchPartnerProfile(it.value)
    }
}
