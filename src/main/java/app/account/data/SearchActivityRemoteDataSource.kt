/*
 * Searches activities remotely and converts them into search criteria. The public getActivities
 * switches to the injected I/O dispatcher, calls the private searchActivity for raw RestActivity
 * items, then maps each one through the mapper together with the original query.
 */
package app.account.data

import app.logging.Logger
import app.mapper.ActivitySearchMapper
import app.network.mapResponse
import fr.valvolio.labaz.data.network.RemoteService
import fr.valvolio.labaz.data.network.model.PageRange
import fr.valvolio.labaz.data.network.model.RestActivity
import fr.valvolio.labaz.data.network.model.RestSearchedActivities
import fr.valvolio.labaz.data.network.model.SearchFilter
import app.search.Criterion
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SearchActivityRemoteDataSource @Inject constructor(
    private val remoteService: RemoteService,
    private val searchActivityRestMapper: ActivitySearchMapper,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher,
) {
    companion object

    private suspend fun searchActivity(
        query: String,
        maxResult: Int,
    ): List<RestActivity> =
        remoteService.searchActivity(
            filter = SearchFilter(query),
            range = PageRange(last = maxResult, first = 0)
        ).mapResponse(logger) { restSearchedActivities: RestSearchedActivities -> restSearchedActivities.data }

    suspend fun getActivities(query: String, maxResult: Int): List<Criterion> {
        return withContext(ioDispatcher) {
            val activities = searchActivity(query, maxResult)

            activities
                .map { activity ->
                    searchActivityRestMapper.toActivitySearchResult(query, activity)
                }
        }
    }
}
