/*
 * Drives a multi-step picker for search criteria: the user picks a category (activity, structure
 * or location), types queries to fetch suggestions, adds or removes criteria, then confirms. One
 * mutable SearchState holds the current step, the SearchContext of chosen criteria and the latest
 * suggestions. Each event enters through onAction, changes that state, then calls emitState, which
 * maps it to a UI model and publishes it on uiState. Suggestion lookups run in the coroutine kept
 * in suggestionsJob, and a new lookup or a back step cancels the previous one. Subclasses supply
 * navigateBack and submitSearch.
 */
package fr.valvolio.labaz.features.feature.ralbelio.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.search.Criterion
import app.search.SearchRequest
import app.ui.converters.collectInWithSalvageableError
import app.usecase.GetSuggestionsUseCase
import app.viewmodel.BaseViewModel
import bundle.codec.SavedStateDecoder
import app.search.criteria.SearchScreenSelectCriteriaUiModel
import app.search.criteria.FooterScreenUiModel as SearchSubScreenUiModel
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationDestination
import uimodel.ContentStatus as ContentState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import search.mapping.SearchContextMapper
import search.mapping.SearchUiModelMapper
import search2.SearchContext
import search.ui.SearchEvent

abstract class SearchViewModel(
    logger: Logger,
    private val searchSuggestionsUseCase: GetSuggestionsUseCase,
    private val fStateToUiModelMapper: SearchUiModelMapper,
    private val toSearchRequestMapper: SearchContextMapper,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<SearchEvent>(logger, savedStateHandle) {

    /**
     * One instance is changed in place and passed to emitState each time, never copied; it starts
     * at the category step with an empty context.
     */
    private var state: SearchState =
        SearchState(
            SearchStep.SELECT_CRITERIA_CATEGORY,
            SearchContext(),
        )

    /**
     * Only read for location lookups whose query is empty; suggestNearbyLocations resets both to
     * null before its own lookup.
     */
    var locationFilterId: Long? = null
    var locationFilterCode: Long? = null

    /**
     * Lazy, so the saved state is decoded only when OnConfirm first needs the grant id.
     */
    private val searchDestination: SearchOrganisationDestination by lazy {
        SavedStateDecoder(savedStateHandle).decodeSerializableValue(SearchOrganisationDestination.serializer())
    }

    /**
     * Seeded synchronously with a LoadedState because getPendingSubScreen, and so emitState,
     * publishes nothing unless the current value is already loaded.
     */
    private val mutableUiState: MutableStateFlow<ContentState<SearchSubScreenUiModel>> =
        MutableStateFlow(
            ContentState.LoadedState(fStateToUiModelMapper.toUiModel(state))
        )

    val uiState: StateFlow<ContentState<SearchSubScreenUiModel>> = mutableUiState.asStateFlow()

    private var suggestionsJob: Job? = null

    /**
     * Declared after mutableUiState on purpose: Kotlin runs property initialisers and init blocks
     * in declaration order, so the flow exists by the time emitState reads it.
     */
    init {
        emitState(state)
    }

    /**
     * Moves to the step for the chosen category; entering the location step with no location
     * criteria yet also starts a lookup for nearby locations.
     */
    private fun selectCriteriaType(type: CriteriaType) {
        val step = when (type) {
            CriteriaType.ACTIVITY -> SearchStep.SELECT_ACTIVITY_CRITERIA
            CriteriaType.STRUCTURE -> SearchStep.SELECT_STRUCTURE_CRITERIA
            CriteriaType.LOCATION -> SearchStep.SELECT_LOCATION_CRITERIA
        }
        state.step = step
        emitState(state)
        if (type == CriteriaType.LOCATION && state.searchContext.locationCriteria.isEmpty()) {
            suggestNearbyLocations()
        }
    }

    abstract protected fun navigateBack()

    /**
     * At the category step this leaves the screen; from any other step it drops pending and shown
     * suggestions and returns to the category step, keeping the criteria already chosen.
     */
    private fun onBack() {
        if (state.step == SearchStep.SELECT_CRITERIA_CATEGORY) {
            navigateBack()
        } else {
            suggestionsJob?.cancel()
            state.suggestions = listOf()
            state.step = SearchStep.SELECT_CRITERIA_CATEGORY
            emitState(state)
        }
    }


    private fun refreshSuggestionsUsingQuery(query: String) {
        logger.logDebug("SEARCHFEATURE user action on Search Feature: searching for $query")
        // Queries are ignored unless the published model is a SearchScreenSelectCriteriaUiModel.
        this.getPendingSubScreen(SearchScreenSelectCriteriaUiModel::class.java)
            ?: return

        suggestionsJob?.cancel()
        suggestionsJob = viewModelScope.launch {
            // The step is read when the coroutine runs, so the kind of suggestion follows the step
            // at that moment.
            val params: GetSuggestionsUseCase.SuggestionsParams = when (state.step) {
                SearchStep.SELECT_ACTIVITY_CRITERIA -> {
                    GetSuggestionsUseCase.ActivityParams(query)
                }

                SearchStep.SELECT_STRUCTURE_CRITERIA -> {
                    GetSuggestionsUseCase.StructureParams(query)
                }

                SearchStep.SELECT_LOCATION_CRITERIA -> {
                    val locationFilterId: Long?
                    val locationFilterCode: Long?
                    // location filters only apply while the query is empty
                    if (query.isNotEmpty()) {
                        locationFilterId = null
                        locationFilterCode = null
                    } else {
                        // Qualified with this@SearchViewModel because the local vals of the same
                        // name shadow the properties.
                        locationFilterId = this@SearchViewModel.locationFilterId
                        locationFilterCode = this@SearchViewModel.locationFilterCode
                    }
                    GetSuggestionsUseCase.LocationParams(query, locationFilterId, locationFilterCode)
                }

                SearchStep.SELECT_CRITERIA_CATEGORY -> {
                    // Thrown inside the launched coroutine, so it surfaces in viewModelScope
                    // rather than to the caller.
                    throw IllegalStateException("cannot refresh query suggestions when not in criteria selecting phase")
                }
            }.apply {
                // Every criterion already in the context is passed as forbiddenAnswers.
                forbiddenAnswers = state.searchContext.allCriteria
            }

            val emit: (List<Criterion>) -> SearchSubScreenUiModel = { results ->
                updateSuggestionsWithQueryResults(results)
            }

            // On failure the suggestions are replaced with an empty list and the error is stored
            // alongside them.
            val emitError: (Throwable) -> SearchSubScreenUiModel = { error ->
                updateSuggestionsWithQueryResults(emptyList(), error)
            }

            // mutableUiState::value is a bound property reference, so the helper gets both read
            // and write access to the flow's current value.
            searchSuggestionsUseCase.collectInWithSalvageableError(
                    mutableUiState::value,
                    params,
                    emit,
                    emitError
            )
        }
    }

    /**
     * pos indexes the criteria list of the current step, so the same position names a different
     * criterion depending on step.
     */
    private fun removeCriterion(searchContext: SearchContext, pos: Int, step: SearchStep) {
        when (step) {
            SearchStep.SELECT_ACTIVITY_CRITERIA -> {
                searchContext.removeCriterion(searchContext.activityCriteria[pos])
            }

            SearchStep.SELECT_STRUCTURE_CRITERIA -> {
                searchContext.removeCriterion(searchContext.structureCriteria[pos])
            }

            SearchStep.SELECT_LOCATION_CRITERIA -> {
                searchContext.removeCriterion(searchContext.locationCriteria[pos])
            }

            else -> {
                throw IllegalStateException("cannot remove criterion if not incriterion selection phase")
            }
        }
    }

    /**
     * Changes the shared state as a side effect; the default null error clears any earlier error
     * when results arrive.
     */
    private fun updateSuggestionsWithQueryResults(
            results: List<Criterion>,
            error: Throwable? = null
    ): SearchSubScreenUiModel {
        state.suggestions = results
        state.suggestionError = error
        return fStateToUiModelMapper.toUiModel(state)
    }


    /**
     * position counts every displayed item, selectable or not, while state.suggestions is indexed
     * by the count of selectable items before it. Example: items [not selectable, A, B] with
     * position 2: item 1 raises pos to 1, item 2 matches and breaks, so state.suggestions[1] is
     * added.
     */
    private fun selectSuggestion(searchContext: SearchContext, position: Int) {
        val screen = this.getPendingSubScreen(SearchScreenSelectCriteriaUiModel::class.java)
            ?: return
        val suggestion = screen.searchSuggestions

        // index of the clicked item among the selectable suggestions only
        var pos = 0
        for (item in suggestion.indices) {
            if (suggestion[item].isSelectable) {
                if (item == position) {
                    break
                }
                ++pos
            }
        }
        searchContext.addCriterion(state.suggestions[pos])
    }

    /**
     * The mapping runs later inside the coroutine and reads the shared mutable state then, so the
     * model reflects the state at run time, not at call time.
     */
    private fun emitState(state: SearchState) {
        viewModelScope.launch {
            logger.logDebug("SEARCHFEATURE refreshing ui... ")
            this@SearchViewModel.getPendingSubScreen(SearchSubScreenUiModel::class.java)
                ?: return@launch
            logger.logDebug("SEARCHFEATURE emit searchuimodel ")
            mutableUiState.emit(
                ContentState.LoadedState(fStateToUiModelMapper.toUiModel(state))
            )
        }
    }



    abstract protected fun submitSearch(request: SearchRequest, grantId: String)

    /**
     * Clearing both filters makes the empty-query location lookup send null filters.
     */
    private fun suggestNearbyLocations() {
        logger.logDebug("SEARCHFEATURE: fetch suggestions for nearby locations")
        viewModelScope.launch {
            locationFilterId = null
            locationFilterCode = null
            try {
                refreshSuggestionsUsingQuery("")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the loaded content only if its runtime class is T or a subclass of it; returns null
     * when it is not loaded or is of another type.
     */
    private fun <T : SearchSubScreenUiModel> getPendingSubScreen(preferredReturnType: Class<T>): T? {
        if (mutableUiState.value !is ContentState.LoadedState)
            return null
        val uiState = mutableUiState.value as ContentState.LoadedState<SearchSubScreenUiModel>
        val model: SearchSubScreenUiModel = uiState.content
        return if (preferredReturnType.isAssignableFrom(model::class.java))
            model as T
        else null
    }

    override fun onAction(action: SearchEvent) {
        logger.logDebug("SEARCHFEATURE user action on Search Feature: $action")
        when (action) {
            is SearchEvent.OnSelectCriteriaCategory -> {
                this.selectCriteriaType(action.category)
            }

            is SearchEvent.OnSelectCriterion -> {
                // A null position only clears the suggestions without adding anything.
                action.position?.let {
                    this.selectSuggestion(state.searchContext, it)
                }
                state.suggestions = listOf()
                emitState(state)
            }

            is SearchEvent.OnDeleteCriterion -> {
                // The position is read against the list of whichever step is current.
                this.removeCriterion(state.searchContext, action.position, state.step)
                state.suggestions = listOf()
                emitState(state)
            }

            SearchEvent.OnReset -> {
                    // Only the criteria are reset; the step and the shown suggestions stay as they
                    // are.
                    state.searchContext = SearchContext()
                    emitState(state)
            }

            SearchEvent.OnBack -> {
                this.onBack()
            }

            SearchEvent.OnConfirm -> {
                val request = toSearchRequestMapper.toSearchRequest(state.searchContext)
                // The grant id comes from the destination decoded lazily from saved state.
                submitSearch(request, searchDestination.grantId.value)
            }

            is SearchEvent.OnRefreshCriteriaSuggestions -> {
                this.refreshSuggestionsUsingQuery(action.query)
            }

            // Leaves the screen from any step, unlike OnBack, which first returns to the category
            // step.
            SearchEvent.OnDismiss -> {
                navigateBack()
            }
        }
    }

    enum class CriteriaType {
        ACTIVITY,
        STRUCTURE,
        LOCATION
    }

    enum class SearchStep {
        SELECT_CRITERIA_CATEGORY,
        SELECT_ACTIVITY_CRITERIA,
        SELECT_STRUCTURE_CRITERIA,
        SELECT_LOCATION_CRITERIA
    }

    /**
     * Every field is var because the view model changes a single instance in place rather than
     * copying it.
     */
    data class SearchState(
            var step: SearchStep,
            var searchContext: SearchContext,
            var suggestions: List<Criterion> = listOf(),
            var suggestionError: Throwable? = null
    )
}
