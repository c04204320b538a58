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
import search.ui.SearchViewModel

/**
 * Search screen opened from the wallet. It reuses SearchViewModel and only chooses the
 * organisation catalogue navigator for results and back.
 */
class WalletSearchViewModel(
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

            // Postal codes, names and activity ids go through as JSON strings, so the results
            // screen must decode them in the format toJsonString writes.
            val destination =
                SearchOrganisationResultDestination(
                    appliedGrantId = grantId,
                    postcodesJson = toJsonString(request.postalCodes),
                    namesJson = toJsonString(request.names),
                    activityIdsJson = toJsonString(request.activityIds)
                )
            // Same navigator as popBackStack, so back from results returns to the catalogue.
            ComposableDestinations
                .OrganisationCatalogContent
                .navigator.navigate(destination)
        }
    }

    override fun popBackStack() {
        viewModelScope.launch {
            ComposableDestinations
                .OrganisationCatalogContent
                .navigator.popBackStack()
        }
    }
}
