/*
 * Exposes partner facets as a flow mapping each CategoryId to a list of SubCategoryId by
 * delegating straight to the repository's getPartnerFacets extension. It needs no input, so its
 * parameter is Unit.
 */
package app.usecase

import app.logging.Logger
import app.model.Category as CategoryId
import app.model.SubCategory as SubCategoryId
import repository.PartnerFacetsRepository
import repository.getPartnerFacets
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class PartnerFacetsUseCase @Inject constructor(
    logger: Logger,
    private val partnerFacetsRepository: PartnerFacetsRepository
) :
    BaseUseCase<Unit, Flow<Map<CategoryId, List<SubCategoryId>>>>(logger) {

    override suspend fun doJob(params: Unit): Flow<Map<CategoryId, List<SubCategoryId>>> {
        return partnerFacetsRepository.getPartnerFacets()
    }
}
