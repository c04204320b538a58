/*
 * Searches locations remotely and converts them into search criteria. getLocations moves to the
 * I/O dispatcher, fetches raw locations through the private searchLocation, then maps each one
 * into a Criterion, keeping the service's order.
 */
package app.account.data

import app.logging.Logger
import app.mapper.SearchedLocationRestMapper
import app.network.mapResponse
import fr.valvolio.labaz.data.network.RemoteService
import fr.valvolio.labaz.data.network.model.PageRange
import fr.valvolio.labaz.data.network.model.RestSearchedLocations
import fr.valvolio.labaz.data.network.model.SearchFilter
import app.search.Criterion
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SearchLocationRemoteDataSource @Inject constructor(
    private val remoteService: RemoteService,
    private val searchLocationRestMapper: SearchedLocationRestMapper,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher,
) {
    companion object

    private suspend fun searchLocation(
        query: String,
        maxResult: Int,
    ): List<RestSearchedLocations.Location> =
        remoteService.searchLocation(
            filter = SearchFilter(q = query),
            range = PageRange(last = maxResult, first = 0)
        ).mapResponse(logger) { restSearchedLocations: RestSearchedLocations -> restSearchedLocations.data }

    suspend fun getLocations(query: String, maxResult: Int, searchGeolocated: Boolean): List<Criterion> {
        return withContext(ioDispatcher) {
            val searchedLocation = searchLocation(query, maxResult)

            searchedLocation
                .map { location ->
                    searchLocationRestMapper.mapSearchedLocation(
                        query,
                        location,
                        searchGeolocated
                    )
                }
        }
    }
}
