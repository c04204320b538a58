/*
 * Gates suggestion queries: the text needs at least three characters.
 */
package app.logging

import app.usecase.GetSuggestionsUseCase.LocationParams
import app.usecase.GetSuggestionsUseCase.SuggestionsParams
import javax.inject.Inject

class SearchQueryValidator @Inject constructor(){
    fun isValidQuery(query: SuggestionsParams):Boolean{
        // Location queries also pass with empty text when hasLocation is true, yet "ab" still
        // fails even with a location.
        return if (query is LocationParams){
            (query.hasLocation() && query.query.isEmpty()) || query.query.length >= 3
        } else {
            query.query.length >= 3
        }
    }

    companion object
}
