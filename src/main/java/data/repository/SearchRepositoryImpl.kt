/*
 * Wraps a single remote search call in a one-value flow.
 */
package data.repository

import app.account.data.SearchRemoteDataSource
import repository.SearchRepository
import app.search.Criterion
import app.search.CriterionKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class SearchRepositoryImpl @Inject constructor(
    private val dataSource: SearchRemoteDataSource
) : SearchRepository {

    /**
     * The remote call runs as soon as searchFor is invoked, not when the flow is collected, and
     * flowOf hands the finished list to every collector. The data source takes type before query.
     */
    override suspend fun searchFor(
        query: String,
        type: CriterionKind,
        maxResult: Int,
        geolocated: Boolean
    ): Flow<List<Criterion>> =
        flowOf(
            dataSource.get(
                type,
                query,
                maxResult,
                geolocated
            )
        )
}
