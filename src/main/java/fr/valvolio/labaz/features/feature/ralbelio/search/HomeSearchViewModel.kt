/*
 * Sends a search request to the organisation search results screen and handles back navigation
 * from the search screen, reusing the shared SearchViewModel behaviour. Each override starts a
 * coroutine in viewModelScope and works through the MainNavGraph navigator, so results open within
 * that graph. The constructor only forwards its injected logger, use case, mappers and saved state
 * to the base class.
 */
package fr.valvolio.labaz.features.feature.ralbelio.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.home.navigation.MainNavGraph
import app.logging.Logger
import app.search.SearchRequest
import app.usecase.GetSuggestionsUseCase
import fr.valvolio.labaz.features.toJsonString
import fr.valvolio.labaz.ui.common.navigation.destination.SearchOrganisationResultDestination
import kotlinx.coroutines.launch
import search.mapping.SearchContextMapper
import search.mapping.SearchUiModelMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.valvolio.labaz.core.model.grant.Grant
import javax.inject.Inject

@HiltViewModel
class HomeSearchViewModel @Inject constructor(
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

    /**
     * The grantId string identifies the grant the search belongs to and is passed on as Grant.Id.
     */
    override fun submitSearch(request: SearchRequest, grantId: String) {
        viewModelScope.launch {

            // The request's three lists are serialized to JSON strings, the form
            // SearchOrganisationResultDestination takes them in.
            val destination =
                SearchOrganisationResultDestination(
                    grantId = Grant.Id(grantId),
                    postalCodes = request.postalCodes.toJsonString(),
                    names = request.names.toJsonString(),
                    activityIds = request.activityIds.toJsonString()
                )
            // navigate is called on MainNavGraph, so the results screen is pushed onto that
            // graph's back stack.
            MainNavGraph
                .navigator.navigate(destination)
        }
    }

    override fun navigateBack() {
        viewModelScope.launch {
            // popBackStack leaves the search screen on the MainNavGraph stack; it runs in
            // viewModelScope like the forward move.
            MainNavGraph
                .navigator.popBackStack()
        }
    }
}
