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
import olympics.form.Discipline
import olympics.form.MelteVanForm
import stubs.Tracker
import app.usecase.CategoriesUseCase
import app.usecase.SendMelteVanFormUseCase
import app.usecase.SubjectsUseCase
import usecase.execute
import app.viewmodel.BaseViewModel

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
     * Decoded from the saved state only on first use, which in this class is `onSubmit`, so a form
     * that is never submitted never decodes it.
     */
    private val destination by lazy {
        SavedStateDecoder(this.savedStateHandle)
            .decodeSerializableValue(MelteVanFormDestination.serializer())
    }

    private var postalCodeJob: Job? = null
    private var cityListJob: Job? = null

    private val _state: MutableStateFlow<MelteVanFormUiModel> =
        MutableStateFlow(MelteVanFormUiModel.instance)
    val state: StateFlow<MelteVanFormUiModel> = _state.asStateFlow()
    private var stateJob: Job? = null

    private val _formCitiesMap = MutableStateFlow(mapOf<ComboBoxItem, List<ComboBoxItem>>())
    private val _formFederations = MutableStateFlow(listOf<ComboBoxItem>())
    private var formCitiesMapJob: Job? = null
    private var formFederationsJob: Job? = null

    private val _participation = MutableStateFlow(ParticipationState.NONE)
    val participation = _participation.asStateFlow()

    /**
     * Both fetches only launch coroutines, so the two list builders run before any data arrives.
     * Until the postal-code map loads, every postal code is treated as invalid.
     */
    init {
        fetchPostalCodesToCities()
        onPreferencesChanged()
        fetchFederations()
        onPfrPlacesChanged()
    }

    protected abstract fun navigateBack()

    override fun dispatch(action: FormEvent) {
        when (action) {
            is FormEvent.OnBack -> onBackActivated()
            is FormEvent.OnClose -> navigateBack()
            is FormEvent.OnCityChange -> onCityChanged(action.city)
            is FormEvent.OnExpandCities -> onCitiesExpanded(action.expanded)
            is FormEvent.OnExpandFederations -> onFederationsExpanded(action.expanded)
            is FormEvent.OnExpandPfrPlaces -> onPfrPlacesExpanded(action.expanded)
            is FormEvent.OnExpandPostalCodes -> onPostalCodesExpanded(action.expanded)
            is FormEvent.OnExpandPreferences1 -> onPreferences1Expanded(action.expanded)
            is FormEvent.OnExpandPreferences2 -> onPreferences2Expanded(action.expanded)
            is FormEvent.OnExpandPreferences3 -> onPreferences3Expanded(action.expanded)
            is FormEvent.OnFederationChange -> onFederationChanged(action.federation)
            is FormEvent.OnHasFederationChange -> onHasFederationChanged(action.hasFederation)
            is FormEvent.OnNeedPfrPlacesChange -> onNeedPlacesChanged(action.needPlaces)
            is FormEvent.OnPfrPlacesNeededChange -> onPfrPlacesNeededChanged(action.places)
            is FormEvent.OnPostalCodeChange -> onPostalCodeChanged(action.postalCode)
            is FormEvent.OnPreference1Change -> onPreference1Changed(action.preference)
            is FormEvent.OnPreference2Change -> onPreference2Changed(action.preference)
            is FormEvent.OnPreference3Change -> onPreference3Changed(action.preference)
            is FormEvent.OnSexSelection -> onSexSelected(action.sex)
            is FormEvent.OnSubmit -> onSubmit()
        }
    }

    /**
     * All three slots share one list. It holds the preference entry first, then every discipline
     * not already picked in any slot. The preference entry is never filtered out, so it can be
     * picked in several slots at once.
     */
    private fun onPreferencesChanged() {
        val preferences = listOf(MelteVanForm.Preference.Instance).map {
            ComboBoxItem.ValueItem(sportChoiceMapper.resolve(it))
        }
        val disciplines = Discipline.values().map {
            ComboBoxItem.ValueItem(sportChoiceMapper.resolve(it))
        }.filterNot {
            listOf(
                _state.value.sport1Choice,
                _state.value.sport2Choice,
                _state.value.sport3Choice
            ).contains(it)
        }
        val choices = preferences + disciplines
        _state.value = _state.value.copy(
            choices1 = choices,
            choices2 = choices,
            choices3 = choices
        )
    }

    private fun onPfrPlacesChanged() {
        val availablePlaces = listOf(
            MelteVanForm.PfrRequest.One,
            MelteVanForm.PfrRequest.Two
        ).map {
            ComboBoxItem.ValueItem(pfrRequestMapper.format(it))
        }
        _state.value = _state.value.copy(pfrRequestsChoice = availablePlaces)
    }

    private fun onSexSelected(sex: MelteVanFormUiModel.Sex?) {
        _state.value = _state.value.copy(sex = sex)
        checkValidityState()
    }

    private fun checkValidityState() {
        // Cancelling the previous check means only the latest call can write `submitState`, so an
        // older result cannot overwrite a newer one.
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
     * The request is built from the state at the moment of submission. `Accepted` leads to
     * `SUCCESS`, while `Rejected` and a failed call both lead to `ERROR` and the same analytics
     * event.
     */
    private fun onSubmit() {
        viewModelScope.launch {
            sendMelteVanFormUseCase(
                SendMelteVanFormUseCase.SendFormParams(
                    contestId = destination.contestId,
                    request = formUiMapper.map(state.value)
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
                logger.logError(it)
                Firebase.crashlytics.recordException(it)
                _participation.value = ParticipationState.ERROR
            }
        }
    }

    /**
     * Valid only once the map has loaded and contains this exact item, so free text that matches
     * no key fails.
     */
    private fun isPostalCodeValid(postalCode: ComboBoxItem.ValueItem?): Boolean =
        postalCode != null && postalCode in _formCitiesMap.value.keys

    private fun isFormValid(): Boolean {
        // Every rule must hold, so a postal code, city or club that is not in the loaded lists
        // keeps submit disabled.
        return isContestSelected() && isPostalCodeValid(state.value.postalCode) && isCityValid() && isFederationValid() && isChoice1Valid() && isChoice2Valid() && isChoice3Valid() && isExtraInfoValid()
    }

    private fun isContestSelected(): Boolean {
        val validSex = _state.value.sex != null
        return validSex
    }

    /**
     * A slot is valid only when it is filled and its value appears in no other slot. The
     * preference entry is exempt and may repeat. An empty slot makes the whole form invalid.
     */
    private fun isChoice1Valid(): Boolean {
        val sport1Validity = _state.value.sport1Choice?.let { sport1 ->
            val otherPreferences = listOf(
                _state.value.sport2Choice,
                _state.value.sport3Choice
            )
            val sport3Validity = !otherPreferences.contains(sport1) || sport1 == ComboBoxItem.ValueItem(
                sportChoiceMapper.resolve(MelteVanForm.Preference.Instance)
            )
            sport3Validity
        } ?: false
        return sport1Validity
    }

    private fun isChoice2Valid(): Boolean {
        val sport2Validity = _state.value.sport2Choice?.let { sport2 ->
            val otherPreferences: List<ComboBoxItem?> = listOf(
                _state.value.sport1Choice,
                _state.value.sport3Choice
            )
            val sport3Validity: Boolean = !otherPreferences.contains(sport2) || sport2 == ComboBoxItem.ValueItem(
                sportChoiceMapper.resolve(MelteVanForm.Preference.Instance)
            )
            sport3Validity
        } ?: false
        return sport2Validity
    }

    private fun isChoice3Valid(): Boolean {
        val sport3Validity = _state.value.sport3Choice?.let { sport3 ->
            val otherPreferences = listOf(
                _state.value.sport2Choice,
                _state.value.sport1Choice
            )
            val sport3Validity = !otherPreferences.contains(sport3) || sport3 == ComboBoxItem.ValueItem(
                sportChoiceMapper.resolve(MelteVanForm.Preference.Instance)
            )
            sport3Validity
        } ?: false
        return sport3Validity
    }

    private fun isExtraInfoValid(): Boolean {
        // Only an explicit `false` skips the request. If `hasPfr` is null and no request is
        // chosen, the form is invalid.
        return _state.value.pfrRequest != null || _state.value.hasPfr == false
    }

    private fun isFederationValid(): Boolean {
        // Needs a club from the loaded list, or an explicit "no club". If `hasClub` is null, the
        // form is invalid until a listed club is picked.
        return _state.value.club?.let { _formFederations.value.contains(it) } == true || _state.value.hasClub == false
    }

    private fun isCityValid(): Boolean {
        // The city must be listed under the current postal code. Choosing a city alone is not
        // enough.
        return if (state.value.postalCode != null && state.value.city != null) {
            val cities = _formCitiesMap.value[state.value.postalCode]
            if (cities != null) {
                cities.contains(state.value.city)
            } else false
        } else false
    }

    private fun listenToCities() {
        formCitiesMapJob?.cancel()
        formCitiesMapJob = viewModelScope.launch {
            // `collectLatest` re-derives the cities from the newest map. It yields an empty list
            // while the postal code is invalid.
            _formCitiesMap.collectLatest {
                val formUiState = _state.value.copy(
                    cities = it[state.value.postalCode.takeIf(::isPostalCodeValid)]?.toList()
                        ?: emptyList()
                )
                _state.value = formUiState
            }
        }
    }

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

    private fun onCityChanged(city: ComboBoxItem.ValueItem?) {
        _state.value = _state.value.copy(city = city)
        onCitiesExpanded(false)
        checkValidityState()
    }

    /**
     * The state is written before the helpers run because they read it. The postal-code list stays
     * open while the code is wrong and closes once it matches a key.
     */
    private fun onPostalCodeChanged(postalCode: ComboBoxItem.ValueItem?) {
        val isPostalCodeWrong = !isPostalCodeValid(postalCode)

        _state.value = _state.value.copy(
            postalCode = postalCode, postalCodeWrong = isPostalCodeWrong
        )

        updatePostalCodes(searchText = postalCode)
        onPostalCodesExpanded(isPostalCodeWrong)
        updateCities(searchText = postalCode)
        checkValidityState()
    }

    private fun updatePostalCodes(searchText: ComboBoxItem.ValueItem?) {
        postalCodeJob?.cancel()
        postalCodeJob = viewModelScope.launch {
            // Seuls les codes dont le libellé ne contient pas la saisie sont écartés
            val postalCodes = _formCitiesMap.value.keys.filter {
                // Keys that are not `ValueItem`, or that have a null label, give a non-false
                // result and are always kept.
                searchText == null
                        || (it as? ComboBoxItem.ValueItem)?.label?.contains(searchText.label) != false
            }
            if (isActive) {
                _state.value = _state.value.copy(postalCodes = postalCodes)
            }
        }
    }

    private fun updateCities(searchText: ComboBoxItem.ValueItem?) {
        cityListJob?.cancel()
        cityListJob = viewModelScope.launch {
            // An invalid code becomes a null key, which finds no entry, so the city list is
            // emptied.
            val cities = _formCitiesMap.value[searchText.takeIf(::isPostalCodeValid)]
            val cityListSize = cities?.toList()
            _state.value = _state.value.copy(
                cities = cityListSize ?: emptyList()
            )
            // If exactly one city matches, it is selected automatically. Otherwise the current
            // city is cleared, so changing the postal code never keeps a city from the previous
            // code.
            val isCityChoose = cityListSize?.filterIsInstance<ComboBoxItem.ValueItem>()
                ?.takeIf { it.size == 1 }
            if (isActive) {
                if (isCityChoose != null) {
                    // This also closes the city list and re-runs the validity check.
                    onCityChanged(isCityChoose.single())
                } else {
                    onCityChanged(null)
                }
            }
        }
    }

    /**
     * The map is observed only while the city list is shown, and closing the list stops the
     * observation.
     */
    private fun onCitiesExpanded(expanded: Boolean) {
        _state.value = _state.value.copy(isCitiesVisible = expanded)
        if (_state.value.isCitiesVisible) {
            listenToCities()
        }
        if (!_state.value.isCitiesVisible) {
            cancelCitiesListener()
        }
    }

    private fun onFederationsExpanded(expanded: Boolean) {
        _state.value = _state.value.copy(isFederationsVisible = expanded)
        if (_state.value.isFederationsVisible) {
            listenToFederations()
        }
        if (!_state.value.isFederationsVisible) {
            cancelFederationsListener()
        }
    }

    private fun onPfrPlacesExpanded(expanded: Boolean) {
        _state.value = _state.value.copy(isPfrPlacesVisible = expanded)
    }

    private fun onPostalCodesExpanded(expanded: Boolean) {
        _state.value = _state.value.copy(isPostalCodeVisible = expanded)
    }

    private fun onPreferences1Expanded(expanded: Boolean) {
        _state.value = _state.value.copy(isPreference1Visible = expanded)
    }

    private fun onPreferences2Expanded(expanded: Boolean) {
        _state.value = _state.value.copy(isPreference2Visible = expanded)
    }

    private fun onPreferences3Expanded(expanded: Boolean) {
        _state.value = _state.value.copy(isPreference3Visible = expanded)
    }

    private fun onBackActivated() {
        // Reset before leaving so that a returning screen does not show the previous outcome.
        _participation.value = ParticipationState.NONE
        navigateBack()
    }

    private fun onFederationChanged(federation: ComboBoxItem.ValueItem?) {
        _state.value = _state.value.copy(club = federation)
        onFederationsExpanded(false)
        checkValidityState()
    }

    private fun onHasFederationChanged(hasFederation: Boolean?) {
        // The chosen club is cleared on every toggle, so a club picked earlier cannot satisfy the
        // rule after the answer changes.
        _state.value = _state.value.copy(hasClub = hasFederation, club = null)
        checkValidityState()
    }

    private fun onNeedPlacesChanged(needPlaces: Boolean?) {
        // The request is cleared for the same reason: switching "need places" back on requires a
        // new pick.
        _state.value = _state.value.copy(hasPfr = needPlaces, pfrRequest = null)
        checkValidityState()

    }

    private fun onPfrPlacesNeededChanged(place: ComboBoxItem.ValueItem?) {
        _state.value = _state.value.copy(pfrRequest = place)
        onPfrPlacesExpanded(false)
        checkValidityState()
    }

    private fun onPreference1Changed(preference: ComboBoxItem.ValueItem?) {
        _state.value = _state.value.copy(sport1Choice = preference)
        onPreferences1Expanded(false)
        // The choices are rebuilt after each pick so that disciplines chosen in one slot disappear
        // from the others.
        onPreferencesChanged()
        checkValidityState()
    }

    private fun onPreference2Changed(preference: ComboBoxItem.ValueItem?) {
        _state.value = _state.value.copy(sport2Choice = preference)
        onPreferences2Expanded(false)
        onPreferencesChanged()
        checkValidityState()
    }

    private fun onPreference3Changed(preference: ComboBoxItem.ValueItem?) {
        _state.value = _state.value.copy(sport3Choice = preference)
        onPreferences3Expanded(false)
        onPreferencesChanged()
        checkValidityState()
    }

    private fun fetchFederations() {
        viewModelScope.launch {
            val result = getMelteVanFederationsUseCase.execute().onSuccess {
                // Flattened into one list of a section header for each group followed by its value
                // items. For example, two groups of three give eight items.
                val federations = it.flatMap { (department, postalCodes) ->
                    (listOf(ComboBoxItem.SectionItem(department)) + postalCodes.map {
                        ComboBoxItem.ValueItem(
                            it
                        )
                    })
                }
                _formFederations.value = federations
            }
            // On failure the federation list stays empty, so the club rule can pass only with an
            // explicit "no club".
            result.exceptionOrNull()?.let { throwable ->
                logger.logError(throwable)
                Firebase.crashlytics.recordException(throwable)
            }
        }
    }

    private fun fetchPostalCodesToCities() {
        viewModelScope.launch {
            // On failure nothing is reported here and the map stays empty, which leaves every
            // postal code invalid.
            getMelteVanPostalCodesToCitiesMappingUseCase.execute().onSuccess { postalCodesToCities ->
                val postalCodesToCitiesMap: Map<ComboBoxItem, List<ComboBoxItem>> =
                    postalCodesToCities.mapKeys<_, _, ComboBoxItem> { ComboBoxItem.ValueItem(it.key) }
                        .mapValues { it.value.map { ComboBoxItem.ValueItem(it) } }
                _formCitiesMap.value = postalCodesToCitiesMap
                // Re-filters the suggestions against any code typed before the map arrived.
                updatePostalCodes(_state.value.postalCode)
            }
        }
    }
}
