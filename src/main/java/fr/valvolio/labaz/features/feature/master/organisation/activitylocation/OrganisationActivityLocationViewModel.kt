/*
 * Loads one partner's organisation details and shows them as a list of content blocks mapped for a
 * single activity, and turns screen actions into navigation. Both ids are read from the saved
 * state when the view model is built. The init block then collects the details use case in
 * viewModelScope, and each success goes through the activity list mapper with the activity id. The
 * state starts as loading. handleAction either launches a navigate-up on the top-level navigator
 * or opens an external map app through a geo URI.
 */
package fr.valvolio.labaz.features.feature.master.organisation.activitylocation

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.model.Activity.Id as ActivityId
import app.ui.converters.collectIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.ui.mapper.ActivityListUiMapper
import app.usecase.OrganisationDetailsFlowUseCase
import app.viewmodel.BaseViewModel
import app.logging.Logger
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.features.DestinationNavigator
import action.OrganisationAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ui.contentblock.ContentBlockUiModel
import uimodel.ContentStatus

@HiltViewModel
class OrganisationActivityLocationViewModel @Inject constructor(
    logger: Logger,
    savedStateHandle: SavedStateHandle,
    private val topLevelNavigator: DestinationNavigator,
    private val getOrganisationDetailsFlowUseCase: OrganisationDetailsFlowUseCase,
    private val activityLocationUiMapper: ActivityListUiMapper,
) : BaseViewModel<OrganisationAction>(logger, savedStateHandle) {

    /**
     * Holds the latest navigate-up coroutine so popBackStack can cancel it before it starts
     * another one.
     */
    private var job: Job? = null
    /**
     * Starts at LoadingState, so the screen shows loading until the collection first writes a
     * value.
     */
    private val mutableState =
        MutableStateFlow<ContentStatus<List<ContentBlockUiModel>>>(ContentStatus.LoadingState)
    val state = mutableState.asStateFlow()

    /**
     * The !! makes construction throw a NullPointerException when the PartnerId argument is
     * absent, and the same holds for ActivityId below.
     */
    private val partnerId = PartnerProfile.Id(
        savedStateHandle["PartnerId"]!!
    )
    /**
     * Only the unwrapped value is kept, since the mapper is called with the raw id.
     */
    private val activityId = ActivityId(
        savedStateHandle["ActivityId"]!!
    ).value

    init {
        viewModelScope.launch {
            // The state's value property is passed by reference as the target, and the error
            // callback is an empty lambda, so nothing is done here on failure.
            getOrganisationDetailsFlowUseCase.collectIn(
                property = mutableState::value,
                params = partnerId,
                onSuccess = { activityLocationUiMapper.map(it, activityId) },
                onError = {},
            )
        }
    }

    private fun navigateToMapApp(url: String) {
        // The URL becomes the search query of a geo URI with 0,0 coordinates, so "Main Street"
        // gives geo:0,0?q=Main Street.
        val intentUri = Uri.parse("geo:0,0?q=$url")
        viewModelScope.launch { topLevelNavigator.navigateOut(intentUri) }
    }

    private fun popBackStack() {
        job?.cancel()
        // Cancelling first means quick repeated back presses leave only the newest navigate-up
        // running.
        job = viewModelScope.launch {
            topLevelNavigator.navigateUp()
        }
    }

    fun handleAction(action: OrganisationAction) {
        when (action) {
            is OrganisationAction.PopBackStack -> popBackStack()
            is OrganisationAction.NavigateToMapApp -> navigateToMapApp(action.url)
        }
    }

    companion object
}
