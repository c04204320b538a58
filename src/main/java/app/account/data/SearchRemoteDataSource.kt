/*
 * Routes a criterion search to the activity, structure or location data source according to the
 * requested kind, and runs it on the I/O dispatcher.
 */
package app.account.data

import app.search.Criterion
import app.search.CriterionKind
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SearchRemoteDataSource @Inject constructor(
    private val searchActivityDataSource: SearchActivityRemoteDataSource,
    private val searchStructureDataSource: SearchStructureRemoteDataSource,
    private val searchLocationDataSource: SearchLocationRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun get(type: CriterionKind, query: String, maxResult: Int, geolocated: Boolean): List<Criterion> {
        return withContext(ioDispatcher) {
            // Used as an expression, this when must cover every kind; geolocated only reaches the
            // location search, so ACTIVITY and STRUCTURE ignore it.
            when (type) {
                CriterionKind.ACTIVITY -> searchActivityDataSource.getActivities(query, maxResult)
                CriterionKind.STRUCTURE -> searchStructureDataSource.getStructures(query, maxResult)
                CriterionKind.LOCATION -> searchLocationDataSource.getLocations(query, maxResult, geolocated)
            }
        }
    }
}
