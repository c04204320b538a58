/*
 * Streams lists of criteria of one kind matching a query text.
 */
package repository

import app.search.Criterion
import app.search.CriterionKind
import kotlinx.coroutines.flow.Flow

interface SearchRepository {
    /**
     * geolocated has no default, so every caller must pass it.
     */
    suspend fun searchFor(
        query: String,
        type: CriterionKind,
        maxResult: Int = MAX_RESULTS,
        geolocated: Boolean
    ): Flow<List<Criterion>>

    companion object {
        /** Suggestions shown for one query at most. */
        const val MAX_RESULTS = 20
    }
}
