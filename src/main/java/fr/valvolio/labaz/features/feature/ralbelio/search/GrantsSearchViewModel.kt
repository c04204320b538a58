package fr.valvolio.labaz.features.feature.ralbelio.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.navigation7.AppNavGraph
import app.search.SearchRequest
import app.usecase.GetSuggestionsUseCase
import fr.valvolio.labaz.features.toJsonString
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationResultDestination
import kotlinx.coroutines.launch
import search.mapping.SearchContextMapper
import search.mapping.SearchUiModelMapper
import search.ui.SearchViewModel

/**
 * Search screen reached from the grants flow. It keeps the shared SearchViewModel behaviour and
 * only picks the navigator for results and back.
 */
class GrantsSearchViewModel(
    logger: Logger,
    searchSuggestionsUseCase: GetSuggestionsUseCase,
    fStateToUiModelMapper: SearchUiModelMapper,
    toSearchRequestMapper: SearchContextMapper,
    savedStateHandle: SavedStateHandle
) : SearchViewModel(
    logger = logger,
    searchSuggestionsUseCase = searchSuggestionsUseCase,
    fStateToUiModelMapper = fStateToUiModelMapper,
    toSearchRequestMapper = toSearchRequestMapper,
    savedStateHandle = savedStateHandle
) {


    override fun navigateToResultsScreen(request: SearchRequest, grantId: String) {
        // Launched in viewModelScope, so the navigation does not run if the ViewModel is cleared
        // first.
        viewModelScope.launch {

            // The three request lists travel as JSON strings, so the results screen must decode
            // them in the format toJsonString writes.
            val destination =
                SearchOrganisationResultDestination(
                    appliedGrantId = grantId,
                    postcodesJson = toJsonString(request.postalCodes),
                    namesJson = toJsonString(request.names),
                    activityIdsJson = toJsonString(request.activityIds)
                )
            // Same navigator as popBackStack, so back from results returns within this graph.
            AppNavGraph
                .SearchOrganisationDestinationContent
                .navigator.navigate(destination)
        }
    }

    override fun popBackStack() {
        viewModelScope.launch {
            AppNavGraph.SearchOrganisationDestinationContent.navigator.popBackStack()
        }
    }
}
