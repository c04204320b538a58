/*
 * Loads the partner category-to-subcategory map from a remote source, with the base caching
 * repository driving reloads through a flow of Unit triggers.
 */
package data.repository

import repository.PartnerFacetsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.model.Category
import app.model.SubCategory
import app.account.data.PartnerFacetsRemoteDataSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PartnerFacetsRepositoryImpl @Inject constructor(
    private val partnerFacetsRemoteDataSource: PartnerFacetsRemoteDataSource,
) : BaseCachingRepository<Unit, Map<Category, List<SubCategory>>>(), PartnerFacetsRepository {

    /**
     * Every trigger value causes a fresh remote fetch; the Unit itself carries no data.
     */
    override suspend fun loadModels(refreshedFlow: Flow<Unit>): Flow<Map<Category, List<SubCategory>>> {
        return refreshedFlow.map {
            partnerFacetsRemoteDataSource.get()
        }
    }
}
