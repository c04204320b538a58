/*
 * Loads partner facets and maps their categories through CategoryTreeRestMapper.mapCategoryTree
 * into each Category with its SubCategory list, using mapResponse. No dispatcher switch happens,
 * so it runs on the caller's context.
 */
package app.account.data

import app.logging.Logger
import app.mapper.CategoryTreeRestMapper
import app.model.Category
import app.model.SubCategory
import app.network.mapResponse
import fr.valvolio.labaz.data.network.RemoteService
import javax.inject.Inject

class PartnerFacetsRemoteDataSource @Inject constructor(
    private val logger: Logger,
    private val remoteService: RemoteService,
    private val mapper: CategoryTreeRestMapper,
) {
    suspend fun get(): Map<Category, List<SubCategory>> =
        remoteService.getPartnerFacets().let {
            it.mapResponse(logger) { facets ->
                mapper.mapCategoryTree(facets.categories)
            }
        }
}
