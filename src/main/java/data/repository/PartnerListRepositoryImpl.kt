/*
 * Supplies partner profile lists, reloading whenever the authentication state or the query
 * changes. Each query is split into its page range and its filters. The filters, with an empty
 * range, act as the cache key, and the cache's data source forwards them with the requested pages
 * to the remote partner source.
 */
package data.repository

import app.account.data.PartnerProfileListRemoteDataSource
import app.auth.data.AuthStateLocalDataSource
import app.cache2.PagedCache
import app.logging.OffsetList
import repository.OrganisationsRepository
import repository.OrganisationsRepository.PartnerListQuery
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import javax.inject.Inject
import javax.inject.Singleton

typealias OrganisationsCache =
    PagedCache<PartnerProfile, PartnerListQuery, PartnerListQuery>

@Singleton
internal class PartnerListRepositoryImpl @Inject constructor(
    private val authStateLocalDataSource: AuthStateLocalDataSource,
    private val partnerProfileListRemoteDataSource: PartnerProfileListRemoteDataSource
) : OrganisationsRepository, BaseCachingRepository<PartnerListQuery, OffsetList<PartnerProfile>>() {
    // The cache is emptied before the inherited refresh runs, so nothing that refresh triggers can
    // reuse stored pages.
    override suspend fun refresh() {
        pagedCache.clear()
        super.refresh()
    }

    // The data source skips the query's range, which is its first component. It maps postal codes
    // to places, names to titles and activity ids to tags, and a null query throws
    // IllegalArgumentException.
    private val pagedCache: OrganisationsCache = PagedCache(
        defaultKey = PartnerListQuery(range = IntRange.EMPTY),
        dataSource = { query, pages ->
            val (_, subCategories, postalCodes, names, activityIds) = requireNotNull(query)
            partnerProfileListRemoteDataSource.get(
                subCategories = subCategories,
                places = postalCodes,
                titles = names,
                tags = activityIds,
                pages = pages
            )
        }
    )

    // combine waits until both flows have emitted, then recomputes on each new value from either,
    // using the latest of the other.
    override suspend fun loadModels(refreshedFlow: Flow<PartnerListQuery>): Flow<OffsetList<PartnerProfile>> =
        authStateLocalDataSource.isAuthenticated()
            .combine(refreshedFlow)
            { isAuthenticated, query ->

                val (pages) = query

                // The query without its pages fills the cache's key slot, so each search keeps its own pages.
                pagedCache.getPagedData(pages, query, query.copy(range = IntRange.EMPTY), isAuthenticated)
            }
}
