/*
 * Routes a finished search to the organisation search results screen and handles back navigation,
 * building on the shared SearchViewModel. Both overrides launch a coroutine in viewModelScope and
 * go through the ComposableDestinations navigator. The injected dependencies are handed to the
 * base class as they are, and this class adds no fields.
 */
package fr.valvolio.labaz.features.feature.ralbelio.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.navigation.ComposableDestinations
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
class WalletSearchViewModel @Inject constructor(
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
     * Builds the results destination from the request and grant, then navigates to it.
     */
    override fun submitSearch(request: SearchRequest, grantId: String) {
        viewModelScope.launch {

            // Postal codes, names and activity ids are each passed through toJsonString, because
            // the destination receives strings rather than collections.
            val destination =
                SearchOrganisationResultDestination(
                    grantId = Grant.Id(grantId),
                    postalCodes = request.postalCodes.toJsonString(),
                    names = request.names.toJsonString(),
                    activityIds = request.activityIds.toJsonString()
                )
            // The move goes through ComposableDestinations, so the results screen joins that
            // navigator's back stack.
            ComposableDestinations
                .navigator.navigate(destination)
        }
    }

    override fun navigateBack() {
        viewModelScope.launch {
            // This back move uses the same ComposableDestinations navigator as submitSearch,
            // inside viewModelScope.
            ComposableDestinations
                .navigator.popBackStack()
        }
    }
}
