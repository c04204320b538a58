/*
 * Refreshes the catalog data of three repositories (grant details, partner facets and
 * organisations) in one job. The calls run one after another, and an exception from one skips the
 * refreshes after it.
 */
package app.usecase

import app.logging.Logger
import repository.GrantDetailsRepository
import repository.OrganisationsRepository
import repository.PartnerFacetsRepository
import javax.inject.Inject

class RefreshRalbeLioCatalogUseCase @Inject constructor(
    logger: Logger,
    private val grantDetailsRepository: GrantDetailsRepository,
    private val partnerFacetsRepository: PartnerFacetsRepository,
    private val organisationsRepository: OrganisationsRepository,
) : BaseUseCase<Unit, Unit>(logger) {
    override suspend fun doJob(params: Unit) {
        grantDetailsRepository.refresh()
        partnerFacetsRepository.refresh()
        organisationsRepository.refresh()
    }
}
