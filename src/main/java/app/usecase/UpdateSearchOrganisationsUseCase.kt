/*
 * Turns a search request into a partner-list query and submits it to the organisations repository.
 */
package app.usecase

import app.logging.Logger
import repository.OrganisationsRepository
import app.search.SearchRequest
import javax.inject.Inject

internal class UpdateSearchOrganisationsUseCase @Inject constructor(
    logger: Logger,
    private val partnerListRepository: OrganisationsRepository
) : BaseUseCase<SearchRequest, Unit>(logger) {
    override suspend fun doJob(params: SearchRequest) {
        // toSet drops duplicates, so two identical postal codes become one entry.
        val query = OrganisationsRepository.PartnerListQuery(
            range = params.range,
            postalCodes = params.postalCodes.toSet(),
            names = params.names.toSet(),
            activityIds = params.activityIds.toSet()
        )
        partnerListRepository.submit(query)
    }
}
