/*
 * Produces structure search criteria on the I/O dispatcher without a network call: the private
 * searchStructure builds the raw list locally, and getStructures maps each entry through the
 * mapper with the query.
 */
package app.account.data

import app.mapper.SearchedStructureRestMapper
import app.search.Criterion
import fr.valvolio.labaz.data.network.model.RestSearchedStructures
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SearchStructureRemoteDataSource @Inject constructor(
    private val searchStructureRestMapper: SearchedStructureRestMapper,
    private val ioDispatcher: CoroutineDispatcher,
) {
    companion object

    private suspend fun searchStructure(
        query: String,
        maxResult: Int,
    ): List<RestSearchedStructures.Structure> =
        listOf(RestSearchedStructures.Structure(label = query, id = query))

    suspend fun getStructures(query: String, maxResult: Int): List<Criterion> {
        return withContext(ioDispatcher) {
            val searchedStructure = searchStructure(query, maxResult)

            searchedStructure
                .map { searchedStructue -> searchStructureRestMapper.mapSearchedStructure(query, searchedStructue) }
        }
    }
}
