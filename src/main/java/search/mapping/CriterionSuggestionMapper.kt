/*
 * Turns a search criterion into a suggestion row: the displayed text is the label, plus a short
 * postal code summary for locations, and a bold range marks where the user's typed query first
 * appears in the label, matched case-insensitively. Each result is logged verbosely.
 */
package search.mapping

import app.logging.Logger
import app.search.Criterion
import app.search.LocationCriterion
import app.search.criteria.SearchScreenSelectCriteriaUiModel.Suggestion
import java.util.Locale
import javax.inject.Inject

/** Takes a criterion and returns [Suggestion] to be displayed to user. */
class CriterionSuggestionMapper @Inject constructor(private val logger: Logger) {
    private data class BoldRange(val startRange: Int, val endRange: Int)

    // Criterion label matching autocomplete metadata (initialQuery) or empty range
    private fun findBoldRange(query: String, prop: String): BoldRange {
        /**
         * Lowercasing both with the French locale makes the match case-insensitive; query "pa" in
         * label "Club Paris" gives (5, 7), and no match gives (0, 0).
         */
        val boldRange = when (prop.lowercase(Locale.FRENCH).contains(query.lowercase(Locale.FRENCH))) {
            true -> BoldRange(
                prop.lowercase(Locale.FRENCH).indexOf(query.lowercase(Locale.FRENCH)),
                query.length + prop.lowercase(Locale.FRENCH).indexOf(query.lowercase(Locale.FRENCH))
            )
            false -> BoldRange(0, 0)
        }

        logger.logVerbose("SEARCHFEATURE: returning bold range for query = $query and prop = $prop  from criterion $boldRange ")
        return boldRange
    }

    // Criterion Label and in case of Location Criterion, first postal codes labelize
    private fun describeCriterion(criterion: Criterion) : String {
        return when (criterion) {
            is LocationCriterion -> {
                // Postal codes
                val postalCodes = when{
                    // Only the first code is shown: one code gives "Town ( 12345 )", more give
                    // "Town ( 12345, ... )". The label stays at the front, so the bold range
                    // computed on the label still lines up.
                    criterion.postalCodes.isEmpty() -> ""
                    criterion.postalCodes.size>1 -> "( ${criterion.postalCodes[0]}, ... )"
                    else -> "( ${criterion.postalCodes[0]} )"
                }
                "${criterion.label} $postalCodes"
            }
            else -> criterion.label
        }
    }

    fun toSuggestion(criterion: Criterion): Suggestion {
        val boldRange = findBoldRange(criterion.initialQuery, criterion.label)

        val suggestion = Suggestion(
            value = describeCriterion(criterion),
            boldRangeStartIndex = boldRange.startRange,
            boldRangeEndIndex = boldRange.endRange
        )

        logger.logVerbose("SEARCHFEATURE: returning suggestion $suggestion from criterion $criterion")

        return suggestion
    }
}
