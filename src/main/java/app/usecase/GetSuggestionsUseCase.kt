/*
 * Turns a search query into a stream of suggestion lists from the search repository, with one
 * criterion kind per parameter subclass. doJob first passes the whole params to the validator; if
 * it refuses, a single empty list is emitted and the repository is not called. Otherwise the
 * repository is queried with the kind and a geolocation flag taken from the subclass. Each list it
 * emits is passed on with the forbidden answers removed.
 */
package app.usecase

import app.logging.Logger
import app.logging.SearchQueryValidator
import repository.SearchRepository
import app.search.Criterion
import app.search.CriterionKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

class GetSuggestionsUseCase @Inject constructor(
    logger: Logger,
    private val searchRepository: SearchRepository,
    private val queryLengthAnalyser: SearchQueryValidator
) : BaseUseCase<GetSuggestionsUseCase.SuggestionsParams, Flow<List<Criterion>>>(logger) {

    sealed class SuggestionsParams(
        open val query: String,
        var forbiddenAnswers: List<Criterion> = listOf()
    )

    class ActivityParams(
        override val query: String,
    ) : SuggestionsParams(query)

    class StructureParams(
        override val query: String,
    ) : SuggestionsParams(query)

    class LocationParams(
        override val query: String,
        private val lat: Long?,
        private val lng: Long?,
    ) : SuggestionsParams(query) {
        fun hasLocation() = lat != null && lng != null
    }

    override suspend fun doJob(params: SuggestionsParams): Flow<List<Criterion>> {
        if (!queryLengthAnalyser.isValidQuery(params))
            return flowOf(emptyList())

        val suggestions = params.getSuggestions()

        return object : Flow<List<Criterion>> {

            override suspend fun collect(collector: FlowCollector<List<Criterion>>) =
                suggestions.collect(object : FlowCollector<List<Criterion>> {

                    // forbiddenAnswers is read at each emission, so changing it on params after
                    // doJob returns affects the later lists.
                    override suspend fun emit(value: List<Criterion>) =
                        params
                            .filteredResults(value)
                            .emitTo(collector)
                })
        }
    }

    private suspend fun SuggestionsParams.getSuggestions(): Flow<List<Criterion>> {
        return searchRepository.searchFor(
            query = query,
            type = kind,
            geolocated = useLocation
        )
    }

    private suspend fun List<Criterion>.emitTo(collector: FlowCollector<List<Criterion>>) {
        return collector.emit(this)
    }

    private val SuggestionsParams.kind: CriterionKind
        get() {
            // Checks the subclass in turn and throws NoWhenBranchMatchedException if none of the
            // three matches.
            return CriterionKind.ACTIVITY.takeIf {
                this is ActivityParams
            } ?: CriterionKind.STRUCTURE.takeIf {
                this is StructureParams
            } ?: CriterionKind.LOCATION.takeIf {
                this is LocationParams
            } ?: throw NoWhenBranchMatchedException()
        }

    /**
     * True only for LocationParams with both lat and lng set; a location query without coordinates
     * is sent as not geolocated.
     */
    private val SuggestionsParams.useLocation: Boolean
        get() = (this as? LocationParams)?.hasLocation() ?: false


    private fun SuggestionsParams.filteredResults(results: List<Criterion>): List<Criterion> {
        return results.excludeForbidden(forbiddenAnswers)
    }

    private fun List<Criterion>.excludeForbidden(
        criterionFilter: List<Criterion>,
    ): MutableList<Criterion> {
        // Works on a fresh copy and removes every element equal to any forbidden one, duplicates
        // included; for example [A, B, A] with forbidden [A] gives [B].
        return mutableListOf<Criterion>().apply {
            addAll(this@excludeForbidden)
            removeAll {
                criterionFilter.contains(it)
            }
        }
    }
}
