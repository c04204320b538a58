/*
 * Flattens a search context into a search request: activity ids, every postal code of every
 * location criterion in one list, and structure labels as names.
 */
package search.mapping

import app.search.SearchRequest
import search2.SearchContext
import javax.inject.Inject

class SearchContextMapper @Inject constructor() {
    fun toSearchRequest(context: SearchContext): SearchRequest {
        return SearchRequest(
            activityIds = context.activityCriteria.map { it.id },
            postalCodes = context.locationCriteria.flatMap { it.postalCodes },
            names = context.structureCriteria.map { it.label }
        )
    }
}
