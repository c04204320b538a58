/*
 * Turns a submitted search request into a move to the organisation search results screen, and
 * handles going back, on top of the shared SearchViewModel. Both overrides launch a coroutine in
 * viewModelScope and act on the AppNavGraph navigator. The constructor passes every injected
 * dependency unchanged to the base class and keeps no state of its own.
 */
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
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.valvolio.labaz.core.model.grant.Grant
import javax.inject.Inject

@HiltViewModel
class GrantsSearchViewModel @Inject constructor(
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


    override fun submitSearch(request: SearchRequest, grantId: String) {
        viewModelScope.launch {

            // The postal code, name and activity lists are converted with toJsonString, so the
            // destination carries them as strings rather than lists.
            val destination =
                SearchOrganisationResultDestination(
                    grantId = Grant.Id(grantId),
                    postalCodes = request.postalCodes.toJsonString(),
                    names = request.names.toJsonString(),
                    activityIds = request.activityIds.toJsonString()
                )
            // The navigate call runs inside the coroutine, so it fires only while viewModelScope
            // is active.
            AppNavGraph
                .navigator.navigate(destination)
        }
    }

    override fun navigateBack() {
        viewModelScope.launch {
            // Going back pops the same AppNavGraph stack that submitSearch pushed onto.
            AppNavGraph.navigator.popBackStack()
        }
    }
}
