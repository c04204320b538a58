/*
 * Binds the shared form view model to MainNavGraph. Every injected dependency goes unchanged to
 * MelteVanFormViewModel, and the only behavior added here is where back navigation lands.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import javax.inject.Inject
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.home.navigation.MainNavGraph
import app.logging.Logger
import app.usecase.CategoriesUseCase
import app.usecase.SendMelteVanFormUseCase
import app.usecase.SubjectsUseCase
import kotlinx.coroutines.launch
import stubs.Tracker
import ui.labels.CountLabelFormatter
import ui.labels.SportLabelResolver

/**
 * Hilt builds this view model. The arguments are forwarded in the order the superclass constructor
 * takes them, so any parameter added to MelteVanFormViewModel has to be added and passed here as
 * well.
 */
@HiltViewModel
class HomeMelteVanFormViewModel @Inject constructor(
    logger: Logger,
    tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    getMelteVanPostalCodesToCitiesMappingUseCase: SubjectsUseCase,
    getMelteVanFederationsUseCase: CategoriesUseCase,
    sendMelteVanFormUseCase: SendMelteVanFormUseCase,
    formUiMapper: FormRequestMapper,
    pfrRequestMapper: CountLabelFormatter,
    sportChoiceMapper: SportLabelResolver,
) : MelteVanFormViewModel(
    logger,
    tracker,
    savedStateHandle,
    getMelteVanPostalCodesToCitiesMappingUseCase,
    getMelteVanFederationsUseCase,
    sendMelteVanFormUseCase,
    formUiMapper,
    pfrRequestMapper,
    sportChoiceMapper,
) {

    override fun navigateBack() {
        // Pops MainNavGraph's back stack instead of TelleTixNavGraph's. The pop runs in a
        // viewModelScope coroutine, so it is cancelled if the view model is cleared first.
        viewModelScope.launch { MainNavGraph.navigator.popBackStack() }
    }
}
