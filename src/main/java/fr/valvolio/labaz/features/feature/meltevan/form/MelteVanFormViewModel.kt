/*
 * Holds the state of a contest entry form and sends it to the server. On creation it starts
 * loading the postal-code-to-cities map and the club list, and fills the preference and place
 * choices. Every FormEvent goes through onAction into a handler that copies a new
 * MelteVanFormUiModel into the state flow, usually closes a dropdown, and then calls
 * checkValidityState to recompute the submit button. Validation reads the state and the two loaded
 * flows, so picks only count once the matching data has arrived. Submitting maps the state to a
 * request and reports the outcome through the participation flow.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import analytics.AnalyticsAction
import analytics.AnalyticsCategory
import analytics.trackEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ui.button.ButtonState
import bundle.codec.SavedStateDecoder
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import app.combobox.ComboBoxItem
import app.combobox.ComboBoxItem.Value as ValueItem
import drarorex.ui.ParticipationState
import fr.valvolio.labaz.ui.common.navigation.destination.MelteVanFormDestination
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ui.labels.CountLabelFormatter
import ui.labels.SportLabelResolver
import app.logging.Logger
import app.logging.logErrorWithCause
import olympics.form.Discipline
import olympics.form.MelteVanForm
import stubs.Tracker
import app.usecase.CategoriesUseCase
import app.usecase.SendMelteVanFormUseCase
import app.usecase.SubjectsUseCase
import app.usecase.execute
import app.viewmodel.BaseViewModel

/**
 * Base for the form screen; a subclass supplies navigateBack, which both the close and back events
 * end in.
 */
abstract class MelteVanFormViewModel(
    logger: Logger,
    protected val tracker: Tracker,
    savedStateHandle: SavedStateHandle,
    private val getMelteVanPostalCodesToCitiesMappingUseCase: SubjectsUseCase,
    private val getMelteVanFederationsUseCase: CategoriesUseCase,
    private val sendMelteVanFormUseCase: SendMelteVanFormUseCase,
    private val formUiMapper: FormRequestMapper,
    private val pfrRequestMapper: CountLabelFormatter,
    private val sportChoiceMapper: SportLabelResolver
) : BaseViewModel<FormEvent>(logger, savedStateHandle) {

    /**
     * Decoded from the saved state only on first access, which happens when the form is submitted;
     * its contestId names the contest in the request.
     */
    private val destination by lazy {
        SavedStateDecoder(this.savedStateHandle)
            .decodeSerializableValue(MelteVanFormDestination.serializer())
    }

    /**
     * Each of these holds the last coroutine launched for its task, so that starting a new one can
     * cancel the one still running.
     */
    private var postalCodeJob: Job? = null
    private var cityListJob: Job? = null

    /**
     * Single source of UI state; every handler replaces it with a copy instead of changing it in
     * place.
     */
    private val _state: MutableStateFlow<MelteVanFormUiModel> =
        MutableStateFlow(MelteVanFormUiModel.getEmpty())
    val state: StateFlow<MelteVanFormUiModel> = _state.asStateFlow()
    /**
     * Only the latest validity check may write the submit state; a new check cancels the older
     * one.
     */
    private var stateJob: Job? = null

    /**
     * Loaded postal codes mapped to their cities, and the loaded club list; both start empty, so
     * until a load succeeds no postal code, city or listed club passes validation.
     */
    private val _formCitiesMap = MutableStateFlow(mapOf<ComboBoxItem, List<ComboBoxItem>>())
    private val _formFederations = MutableStateFlow(listOf<ComboBoxItem>())
    private var formCitiesMapJob: Job? = null
    private var formFederationsJob: Job? = null

    /**
     * NONE until a submission ends; SUCCESS or ERROR after, and reset to NONE on back.
     */
    private val _participation = MutableStateFlow(ParticipationState.NONE)
    val participation = _participation.asStateFlow()

    /**
     * The two fetches run in coroutines and finish later; the two calls that build choices fill
     * the state right away.
     */
    init {
        fetchPostalCodesToCities()
        onPreferencesChanged()
        fetchFederations()
        onPfrPlacesChanged()
    }

    protected abstract fun navigateBack()

    /**
     * Routes each UI event to its handler; only OnClose skips the handler and navigates directly,
     * so it leaves the participation state as is.
     */
    override fun onAction(action: FormEvent) {
        when (action) {
            is FormEvent.OnBack -> onBackActivated()
            is FormEvent.OnClose -> navigateBack()
            is FormEvent.OnCityChange -> onCityChanged(action.newCity)
            is FormEvent.OnExpandCities -> onCitiesExpanded(action.expand)
            is FormEvent.OnExpandFederations -> onFederationsExpanded(action.expand)
            is FormEvent.OnExpandPfrPlaces -> onPfrPlacesExpanded(action.expand)
            is FormEvent.OnExpandPostalCodes -> onPostalCodesExpanded(action.expand)
            is FormEvent.OnExpandPreferences1 -> onPreferences1Expanded(action.expand)
            is FormEvent.OnExpandPreferences2 -> onPreferences2Expanded(action.expand)
            is FormEvent.OnExpandPreferences3 -> onPreferences3Expanded(action.expand)
            is FormEvent.OnFederationChange -> onFederationChanged(action.newFederation)
            is FormEvent.OnHasFederationChange -> onHasFederationChanged(action.hasFederation)
            is FormEvent.OnNeedPfrPlacesChange -> onNeedPlacesChanged(action.needPlaces)
            is FormEvent.OnPfrPlacesNeededChange -> onPfrPlacesNeededChanged(action.newPlaces)
            is FormEvent.OnPostalCodeChange -> onPostalCodeChanged(action.newPostalCode)
            is FormEvent.OnPreference1Change -> onPreference1Changed(action.newPreference)
            is FormEvent.OnPreference2Change -> onPreference2Changed(action.newPreference)
            is FormEvent.OnPreference3Change -> onPreference3Changed(action.newPreference)
            is FormEvent.OnSexSelection -> onSexSelected(action.newSex)
            is FormEvent.OnSubmit -> onSubmit()
        }
    }

    /**
     * Builds one choice list shared by all three preference slots: the no-preference item, then
     * every discipline not selected in any slot. Example: with discipline A in slot 1 and nothing
     * else picked, each list holds no-preference plus all disciplines but A, including slot 1's
     * own list. The no-preference item is never filtered, so every slot can pick it.
     */
    private fun onPreferencesChanged() {
        val preferences = listOf(MelteVanForm.Preference.NoPreference).map {
            ValueItem(sportChoiceMapper.resolve(it))
        }
        val disciplines = Discipline.values().map {
            ValueItem(sportChoiceMapper.resolve(it))
        }.filterNot {
            listOf(
                _state.value.selectedPreference1,
                _state.value.selectedPreference2,
                _state.value.selectedPreference3
            ).contains(it)
        }
        val choices = preferences + disciplines
        _state.value = _state.value.copy(
            preferences1 = choices,
            preferences2 = choices,
            preferences3 = choices
        )
    }

    /**
     * Only two place amounts are offered; the list never changes after init.
     */
    private fun onPfrPlacesChanged() {
        val availablePlaces = listOf(
            MelteVanForm.PfrRequest.One,
            MelteVanForm.PfrRequest.Two
        ).map {
            ValueItem(pfrRequestMapper.format(it))
        }
        _state.value = _state.value.copy(pfrPlaces = availablePlaces)
    }

    private fun onSexSelected(sex: MelteVanFormUiModel.Sex?) {
        _state.value = _state.value.copy(selectedSex = sex)
        checkValidityState()
    }

    /**
     * The check itself runs without suspending; the coroutine exists so a newer call can cancel
     * this one before it writes.
     */
    private fun checkValidityState() {
        stateJob?.cancel()
        stateJob = viewModelScope.launch {
            val submitState =
                if (isFormValid()) ButtonState.ENABLED
                else ButtonState.DISABLED
            // On s'assure que le job est toujours actif
            if (isActive) _state.value = _state.value.copy(submitState = submitState)
        }
    }

    /**
     * Sends a snapshot of the state taken when the coroutine runs; an accepted answer sets
     * SUCCESS, while a rejected answer and a failed call both set ERROR and send the same error
     * event.
     */
    private fun onSubmit() {
        viewModelScope.launch {
            sendMelteVanFormUseCase.execute(
                SendMelteVanFormUseCase.Params(
                    melteVanContestId = destination.contestId,
                    form = formUiMapper.toRequest(state.value)
                )
            ).onSuccess { result ->
                when (result) {
                    is SendMelteVanFormUseCase.SendFormResult.Accepted -> {
                        _participation.value = ParticipationState.SUCCESS
                        tracker.trackEvent(
                            category = AnalyticsCategory.Contest,
                            action = AnalyticsAction.ButtonRegisterOk
                        )
                    }

                    is SendMelteVanFormUseCase.SendFormResult.Rejected -> {
                        _participation.value = ParticipationState.ERROR
                        tracker.trackEvent(
                            category = AnalyticsCategory.Contest,
                            action = AnalyticsAction.ButtonRegisterOkError
                        )
                    }
                }
            }.onFailure {
                tracker.trackEvent(
                    category = AnalyticsCategory.Contest,
                    action = AnalyticsAction.ButtonRegisterOkError
                )
                // A failure that is an exception, not a rejection, is also logged and sent to
                // Crashlytics.
                logger.logErrorWithCause(it)
                Firebase.crashlytics.recordException(it)
                _participation.value = ParticipationState.ERROR
            }
        }
    }

    /**
     * A code is valid only if it equals a key of the loaded map, so partial input like the first
     * digits of a code is invalid.
     */
    private fun isPostalCodeValid(postalCode: ValueItem?): Boolean =
        postalCode != null && postalCode in _formCitiesMap.value.keys

    /**
     * All eight checks must pass; && stops at the first failing one.
     */
    private fun isFormValid(): Boolean {
        return isContestSelected() && isPostalCodeValid(state.value.selectedPostalCode) && isCityValid() && isFederationValid() && isChoice1Valid() && isChoice2Valid() && isChoice3Valid() && isExtraInfoValid()
    }

    /**
     * Only the sex choice is checked here.
     */
    private fun isContestSelected(): Boolean {
        val validSex = _state.value.selectedSex != null
        return validSex
    }

    /**
     * A slot is valid when it is filled and either holds a value no other slot holds, or holds the
     * no-preference item. Example: slot 1 and slot 3 both A makes both invalid; slot 1 and slot 2
     * both no-preference keeps both valid. An empty slot is invalid. The other two slot checks
     * follow the same rule.
     */
    private fun isChoice1Valid(): Boolean {
        val sport1Validity = _state.value.selectedPreference1?.let { sport1 ->
            val otherPreferences = listOf(
                _state.value.selectedPreference2,
                _state.value.selectedPreference3
            )
            val sport3Validity = !otherPreferences.contains(sport1) || sport1 == ValueItem(
                sportChoiceMapper.resolve(MelteVanForm.Preference.NoPreference)
            )
            sport3Validity
        } ?: false
        return sport1Validity
    }

    private fun isChoice2Valid(): Boolean {
        val sport2Validity = _state.value.selectedPreference2?.let { sport2 ->
            val otherPreferences: List<ComboBoxItem?> = listOf(
                _state.value.selectedPreference1,
                _state.value.selectedPreference3
            )
            val sport3Validity: Boolean = !otherPreferences.contains(sport2) || sport2 == ValueItem(
                sportChoiceMapper.resolve(MelteVanForm.Preference.NoPreference)
            )
            sport3Validity
        } ?: false
        return sport2Validity
    }

    private fun isChoice3Valid(): Boolean {
        val sport3Validity = _state.value.selectedPreference3?.let { sport3 ->
            val otherPreferences = listOf(
                _state.value.selectedPreference2,
                _state.value.selectedPreference1
            )
            val sport3Validity = !otherPreferences.contains(sport3) || sport3 == ValueItem(
                sportChoiceMapper.resolve(MelteVanForm.Preference.NoPreference)
            )
            sport3Validity
        } ?: false
        return sport3Validity
    }

    private fun isExtraInfoValid(): Boolean {
        // Only an explicit `false` skips the request. If `needPfrPlaces` is null and no request is
        // chosen, the form is invalid.
        return _state.value.pfrPlacesNeeded != null || _state.value.needPfrPlaces == false
    }

    private fun isFederationValid(): Boolean {
        // Needs a club from the loaded list, or an explicit "no club". If `hasFederation` is null, the
        // form is invalid until a listed club is picked.
        return _state.value.selectedFederation?.let { _formFederations.value.contains(it) } == true || _state.value.hasFederation == false
    }

    /**
     * Needs both a postal code and a city, and the city must be in the list the map holds for that
     * code; a code missing from the map fails.
     */
    private fun isCityValid(): Boolean {
        return if (state.value.selectedPostalCode != null && state.value.selectedCity != null) {
            val cities = _formCitiesMap.value[state.value.selectedPostalCode as ComboBoxItem?]
            if (cities != null) {
                cities.contains(state.value.selectedCity as ComboBoxItem?)
            } else false
        } else false
    }

    /**
     * While the city dropdown is open, each new value of the map rebuilds the city list for the
     * current postal code, or an empty list if that code is not a key; collectLatest drops the
     * work for an older map.
     */
    private fun listenToCities() {
        formCitiesMapJob?.cancel()
        formCitiesMapJob = viewModelScope.launch {
            _formCitiesMap.collectLatest {
                val formUiState = _state.value.copy(
                    cities = it[state.value.selectedPostalCode.takeIf(::isPostalCodeValid) as ComboBoxItem?]?.toList()
                        ?: emptyList()
                )
                _state.value = formUiState
            }
        }
    }

    /**
     * While the club dropdown is open, each new club list is copied into the state.
     */
    private fun listenToFederations() {
        formFederationsJob?.cancel()
        formFederationsJob = viewModelScope.launch {
            _formFederations.collectLatest {
                val formUiState = _state.value.copy(federations = it)
                _state.value = formUiState
            }
        }
    }

    private fun cancelCitiesListener() {
        formCitiesMapJob?.cancel()
    }

    private fun cancelFederationsListener() {
        formFederationsJob?.cancel()
    }

    /**
     * Closing the dropdown also stops the cities listener.
     */
    private fun onCityChanged(city: ValueItem?) {
        _state.value = _state.value.copy(selectedCity = city)
        onCitiesExpanded(false)
        checkValidityState()
    }

    /**
     * The wrong flag is taken from the new input before it is stored. The postal code dropdown
     * stays open while the input matches no key and closes on an exact match.
     */
    private fun onPostalCodeChanged(postalCode: ValueItem?) {
        val isPostalCodeWrong = !isPostalCodeValid(postalCode)

        _state.value = _state.value.copy(
            selectedPostalCode = postalCode, postalCodeWrong = isPostalCodeWrong
        )

        updatePostalCodes(searchText = postalCode)
        onPostalCodesExpanded(isPostalCodeWrong)
        // Changing the code also resets the city: see updateCities.
        updateCities(searchText = postalCode)
        checkValidityState()
    }

    /**
     * With no search text every key is kept. Keys that are not Value items give null here and are
     * kept too. Example: input 12 keeps 12345 and drops 54321.
     */
    private fun updatePostalCodes(searchText: ValueItem?) {
        postalCodeJob?.cancel()
        postalCodeJob = viewModelScope.launch {
            // Seuls les codes dont le libellé ne contient pas la saisie sont écartés
            val postalCodes = _formCitiesMap.value.keys.filter {
                searchText == null
                        || (it as? ValueItem)?.label?.contains(searchText.label) != false
            }
            if (isActive) {
                _state.value = _state.value.copy(postalCodes = postalCodes)
            }
        }
    }

    /**
     * Looks up the cities only for a valid code. If the result holds exactly one Value item it is
     * picked at once; in every other case, including an invalid code, the city selection is
     * cleared. Example: a code with the single city X selects X, a code with X and Y clears the
     * selection.
     */
    private fun updateCities(searchText: ValueItem?) {
        cityListJob?.cancel()
        cityListJob = viewModelScope.launch {
            val cities = _formCitiesMap.value[searchText.takeIf(::isPostalCodeValid) as ComboBoxItem?]
            val cityListSize = cities?.toList()
            // This write happens before the isActive check, so the list is replaced even if a
            // newer call has just cancelled this job.
            _state.value = _state.value.copy(
                cities = cityListSize ?: emptyList()
            )
            val isCityChoose = cityListSize?.filterIsInstance<ValueItem>()
                ?.takeIf { it.size == 1 }
            if (isActive) {
                if (isCityChoose != null) {
                    onCityChanged(isCityChoose.single())
                } else {
                    onCityChanged(null)
                }
            }
        }
    }

    /**
     * Opening starts the cities listener; closing cancels it, so map changes reach the list only
     * while it is open.
     */
    private fun onCitiesExpanded(expanded: Boolean) {
        _state.value = _state.value.copy(expandCities = expanded)
        if (_state.value.expandCities) {
            listenToCities()
        }
        if (!_state.value.expandCities) {
            cancelCitiesListener()
        }
    }

    /**
     * Same open and close rule as the cities dropdown, for the club listener.
     */
    private fun onFederationsExpanded(expanded: Boolean) {
        _state.value = _state.value.copy(expandFederations = expanded)
        if (_state.value.expandFederations) {
            listenToFederations()
        }
        if (!_state.value.expandFederations) {
            cancelFederationsListener()
        }
    }

    private fun onPfrPlacesExpanded(expanded: Boolean) {
        _state.value = _state.value.copy(expandPfrPlaces = expanded)
    }

    private fun onPostalCodesExpanded(expanded: Boolean) {
        _state.value = _state.value.copy(expandPostalCodes = expanded)
    }

    private fun onPreferences1Expanded(expanded: Boolean) {
        _state.value = _state.value.copy(expandPreference1 = expanded)
    }

    private fun onPreferences2Expanded(expanded: Boolean) {
        _state.value = _state.value.copy(expandPreference2 = expanded)
    }

    private fun onPreferences3Expanded(expanded: Boolean) {
        _state.value = _state.value.copy(expandPreference3 = expanded)
    }

    /**
     * The participation state is reset before leaving, so a shown result does not stay for the
     * next visit.
     */
    private fun onBackActivated() {
        _participation.value = ParticipationState.NONE
        navigateBack()
    }

    private fun onFederationChanged(federation: ValueItem?) {
        _state.value = _state.value.copy(selectedFederation = federation)
        onFederationsExpanded(false)
        checkValidityState()
    }

    /**
     * Any change of the yes or no answer drops the chosen club, so it must be picked again.
     */
    private fun onHasFederationChanged(hasFederation: Boolean?) {
        _state.value = _state.value.copy(hasFederation = hasFederation, selectedFederation = null)
        checkValidityState()
    }

    /**
     * Any change of the answer drops the chosen amount.
     */
    private fun onNeedPlacesChanged(needPlaces: Boolean?) {
        _state.value = _state.value.copy(needPfrPlaces = needPlaces, pfrPlacesNeeded = null)
        checkValidityState()

    }

    private fun onPfrPlacesNeededChanged(place: ValueItem?) {
        _state.value = _state.value.copy(pfrPlacesNeeded = place)
        onPfrPlacesExpanded(false)
        checkValidityState()
    }

    /**
     * After storing the pick, the lists are rebuilt so the picked value drops out of all three
     * slots. The three handlers differ only in the slot.
     */
    private fun onPreference1Changed(preference: ValueItem?) {
        _state.value = _state.value.copy(selectedPreference1 = preference)
        onPreferences1Expanded(false)
        onPreferencesChanged()
        checkValidityState()
    }

    private fun onPreference2Changed(preference: ValueItem?) {
        _state.value = _state.value.copy(selectedPreference2 = preference)
        onPreferences2Expanded(false)
        onPreferencesChanged()
        checkValidityState()
    }

    private fun onPreference3Changed(preference: ValueItem?) {
        _state.value = _state.value.copy(selectedPreference3 = preference)
        onPreferences3Expanded(false)
        onPreferencesChanged()
        checkValidityState()
    }

    /**
     * Flattens each pair into a section header followed by its entries. Example: department D with
     * clubs a and b gives Section(D), Value(a), Value(b). A selected club is a Value item, so it
     * can only match an entry, never a header.
     */
    private fun fetchFederations() {
        viewModelScope.launch {
            val result = getMelteVanFederationsUseCase.execute().onSuccess {
                val federations = it.flatMap { (department, postalCodes) ->
                    (listOf(ComboBoxItem.Section(department)) + postalCodes.map {
                        ValueItem(
                            it
                        )
                    })
                }
                _formFederations.value = federations
            }
            // On failure the list stays empty, so only an explicit "no club" answer can pass the
            // club check.
            result.exceptionOrNull()?.let { throwable ->
                logger.logErrorWithCause(throwable)
                Firebase.crashlytics.recordException(throwable)
            }
        }
    }

    /**
     * Turns every key and city name into a Value item, so the lookups above match on items built
     * the same way.
     */
    private fun fetchPostalCodesToCities() {
        viewModelScope.launch {
            // On failure the error is logged and the map stays empty, which leaves every
            // postal code invalid.
            getMelteVanPostalCodesToCitiesMappingUseCase.execute().onSuccess { postalCodesToCities ->
                val postalCodesToCitiesMap: Map<ComboBoxItem, List<ComboBoxItem>> =
                    postalCodesToCities.mapKeys<_, _, ComboBoxItem> { ValueItem(it.key) }
                        .mapValues { it.value.map { ValueItem(it) } }
                _formCitiesMap.value = postalCodesToCitiesMap
                // Refilters postal codes with whatever the user typed before the map arrived; the
                // city list is not refreshed here.
                updatePostalCodes(_state.value.selectedPostalCode)
            }.onFailure {
                logger.logErrorWithCause(it)
                Firebase.crashlytics.recordException(it)
            }
        }
    }
}
