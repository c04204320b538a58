package app.usecase

import app.logging.Logger
import app.model.SubCategory
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import repository.PartnerDetailsRepository
import repository.PartnerFacetsRepository
import repository.getPartnerFacets
import javax.inject.Inject

class OrganisationDetailsFlowUseCase @Inject constructor(
    logger: Logger,
    private val partnerDetailsRepository: PartnerDetailsRepository,
    private val partnerFacetsRepository: PartnerFacetsRepository
) : BaseUseCase<PartnerProfile.Id, Flow<OrganisationDetailsFlowUseCase.Response>>(logger) {

    /**
     * Bundles one organisation profile with every sub-category reachable from the facets, looked
     * up by sub-category id.
     */
    data class Response(
        val organisation: PartnerProfile,
        val subCategories: Map<SubCategory.Id, SubCategory>
    )

    /**
     * combine waits until both the partner details flow and the facets flow have emitted once.
     * After that it emits a new Response whenever either flow emits, pairing each latest value
     * with the other flow's latest one.
     */
    override suspend fun doJob(params: PartnerProfile.Id) = partnerDetailsRepository
        .getFlow(params)
        .combine(partnerFacetsRepository.getPartnerFacets()) { organisation, categories ->
            // Flatten the sub-categories of every category and key them by their id
            val subCategories = buildMap {
                categories.values.forEach { subCategories ->
                    subCategories.forEach {
                        // If two categories hold sub-categories with the same id, the one visited
                        // last overwrites the earlier one. For example, {A: [s1, s2], B: [s3]}
                        // yields the keys s1.id, s2.id and s3.id.
                        put(
                            it.id,
                            it
                        )
                    }
                }
            }
            Response(organisation, subCategories)
        }

}
