/*
 * Builds a registration form in Jetpack Compose from a MelteVanFormUiModel and reports every user
 * input upward through callbacks. The stateful MelteVanFormScreen collects the view model's state
 * and participation flows, shows a result dialog through HandleDialogs, and turns each callback
 * into a FormEvent sent to onAction. The stateless overload lays out five section cards (gender,
 * location, federation, preferences, PFR) in a LazyColumn, with spacer items between them and a
 * submit button at the end. Each section draws its frame through FormCard and keeps no state of
 * its own. Selections, expansion flags and the postal code error all come from the ui model, so a
 * click shows up on screen only after the view model emits a new state.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.combobox.ComboBox
import app.combobox.ComboBoxItem
import app.combobox.ComboBoxItem.Value as ValueItem
import app.theme.LabazTheme
import app.uikit.spacer.LabazLargeVerticalSpacer as largeVerticalSpacer
import app.uikit.spacer.LabazMediumVerticalSpacer as mediumVerticalSpacer
import app.uikit.spacer.LabazSmallVerticalSpacer as smallVerticalSpacer
import app.uikit.typography.Body
import app.uikit.typography.Callout
import app.uikit.typography.Caption
import app.uikit.typography.Title3
import textfield.composables.LabazTextField
import textfield.composables.LabazTextFieldSuggestionMenu
import ui.button.LabazRadioButton
import app.ui.card.LabazCard
import dialog.ErrorDialog
import hd.NotStartedDialog as ContestNotStartedDialog
import hd.DeniedDialog as RegistrationDeniedDialog
import app.ui.contest.ContestParticipationWaitingValidationDialog as RegistrationPendingDialog
import hd.ValidatedDialog as RegistrationSuccessDialog
import appbar.LabazLightTopAppBar as LabazTopAppBar
import meltevan.R
import drarorex.ui.ParticipationState
import fr.valvolio.labaz.features.feature.meltevan.form.MelteVanFormUiModel.Sex

/**
 * Maps a yes/no question onto a nullable Boolean. When hasFederation is null, neither radio button
 * is selected, so no answer is implied before the user picks one. The federation combo box is
 * composed only while the answer is true. Answering No removes the combo box from the screen, but
 * this function does not clear selectedFederation; any reset has to come from the caller.
 */
@Composable
internal fun FederationSection(
    hasFederation: Boolean?,
    onHasFederationChange: (Boolean) -> Unit,
    selectedFederation: ValueItem?,
    onFederationChange: (ValueItem) -> Unit,
    expandFederations: Boolean,
    onExpandFederations: (Boolean) -> Unit,
    federations: List<ComboBoxItem>,
    modifier: Modifier = Modifier
) {
    FormCard(
        modifier = modifier,
        title = stringResource(R.string.federation_title)
    ) {
        Body(text = stringResource(R.string.federation_question))
        smallVerticalSpacer()
        // selectableGroup groups the two radio buttons in the accessibility tree so they are
        // announced as one set of choices.
        Row(
            modifier = Modifier.selectableGroup(),
            horizontalArrangement = Arrangement.spacedBy(LabazTheme.spacing.itemSpacing)
        ) {
            LabazRadioButton(
                text = stringResource(R.string.no),
                selected = hasFederation == false,
                onClick = { onHasFederationChange(false) }
            )
            LabazRadioButton(
                text = stringResource(R.string.yes),
                selected = hasFederation == true,
                onClick = { onHasFederationChange(true) }
            )
        }
        // The comparison with true is needed because hasFederation is nullable. Both null and
        // false hide the combo box.
        if (hasFederation == true) {
            smallVerticalSpacer()
            Body(text = stringResource(R.string.federation_select))
            smallVerticalSpacer()
            ComboBox(
                expandFederations,
                onExpandFederations,
                federations,
                { onFederationChange(it) },
                selectedFederation,
                onFederationChange,
                stringResource(R.string.federation_label),
                Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Draws the common card frame for every section. It shows a title row, followed by an accent " *"
 * marker when required is true. The default is true, and no caller in this file overrides it. A
 * medium spacer follows, then the caller's content inside a padded column. The content lambda has
 * a ColumnScope receiver, so it can use column-only modifiers and is laid out vertically.
 */
@Composable
private fun FormCard(
    title: CharSequence,
    modifier: Modifier = Modifier,
    required: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    LabazCard(
        modifier = modifier,
        shape = LabazTheme.shapes.mediumCorners
    ) {
        // The card's modifier is also the base of the inner column
        Column(
            modifier = modifier.padding(
                horizontal = LabazTheme.spacing.horizontal,
                vertical = LabazTheme.spacing.vertical
            )
        ) {
            Row {
                Title3(text = title)
                // The marker is a separate Callout rather than part of the title string, so it can
                // take the accent colour while the title keeps Title3 styling.
                if (required) {
                    Callout(text = " *", color = LabazTheme.colors.accent)
                }
            }
            mediumVerticalSpacer()
            content()
        }
    }
}

/**
 * Shows one radio button per Sex value. A null selectedSex leaves both buttons unselected. A click
 * only reports the chosen value through onSexChange. The highlighted button changes only when the
 * caller passes back a new selectedSex.
 */
@Composable
internal fun GenderSection(
    selectedSex: Sex?,
    onSexChange: (Sex) -> Unit,
    modifier: Modifier = Modifier
) {
    FormCard(
        modifier = modifier,
        title = stringResource(R.string.gender_title)
    ) {
        Body(text = stringResource(R.string.gender_question))
        smallVerticalSpacer()
        Row(
            modifier = Modifier.selectableGroup(),
            horizontalArrangement = Arrangement.spacedBy(LabazTheme.spacing.itemSpacing)
        ) {
            LabazRadioButton(
                text = stringResource(R.string.female),
                selected = selectedSex == Sex.Female,
                onClick = { onSexChange(Sex.Female) }
            )
            LabazRadioButton(
                text = stringResource(R.string.male),
                selected = selectedSex == Sex.Male,
                onClick = { onSexChange(Sex.Male) }
            )
        }
    }
}

/**
 * Reads the view model's participation flow, which is separate from the form state, and composes
 * at most one dialog for the current value. A dialog stays on screen for as long as participation
 * holds that value. Both lambdas given to each dialog send FormEvent.OnClose, so however the user
 * leaves a dialog, the view model receives the same event.
 */
@Composable
private fun HandleDialogs(viewModel: MelteVanFormViewModel) {
    val dialogState by viewModel.participation.collectAsState()

    // NONE and any value not listed in this when expression compose nothing. For example, while
    // participation is NONE the form is shown with no dialog on top.
    when (dialogState) {
        ParticipationState.NONE -> Unit
        ParticipationState.SUCCESS -> {
            RegistrationSuccessDialog(
                { viewModel.onAction(FormEvent.OnClose) },
                { viewModel.onAction(FormEvent.OnClose) }
            )
        }
        ParticipationState.ERROR -> {
            ErrorDialog(
                { viewModel.onAction(FormEvent.OnClose) },
                { viewModel.onAction(FormEvent.OnClose) }
            )
        }
        ParticipationState.DENIED -> {
            RegistrationDeniedDialog(
                { viewModel.onAction(FormEvent.OnClose) },
                { viewModel.onAction(FormEvent.OnClose) }
            )
        }
        ParticipationState.WAITING_VALIDATION -> {
            RegistrationPendingDialog(
                { viewModel.onAction(FormEvent.OnClose) },
                { viewModel.onAction(FormEvent.OnClose) }
            )
        }
        ParticipationState.CONTEST_NOT_STARTED -> {
            ContestNotStartedDialog(
                { viewModel.onAction(FormEvent.OnClose) },
                { viewModel.onAction(FormEvent.OnClose) }
            )
        }
        else -> Unit
    }
}

/**
 * Postal code entry is a free text field, not a combo box. Each edit is wrapped in a new ValueItem
 * and passed to onPostalCodeChange, and matching entries from postalCodes appear as suggestions
 * underneath. The city control depends on how many cities the caller supplies. More than one city
 * gives a combo box; zero or one gives a read-only field.
 */
@Composable
internal fun LocationSection(
    postalCodes: List<ComboBoxItem>,
    expandPostalCodes: Boolean,
    onExpandPostalCodesChange: (Boolean) -> Unit,
    selectedPostalCode: ValueItem?,
    postalCodeError: Boolean,
    onPostalCodeChange: (ValueItem) -> Unit,
    cities: List<ComboBoxItem>,
    expandCities: Boolean,
    onExpandCities: (Boolean) -> Unit,
    selectedCity: ValueItem?,
    onCityChange: (ValueItem) -> Unit,
    modifier: Modifier = Modifier
) {
    FormCard(
        modifier = modifier,
        title = stringResource(R.string.location_title)
    ) {
        Body(text = stringResource(R.string.postal_code_question))
        smallVerticalSpacer()
        // The text shows the label of selectedPostalCode, or an empty string when none is set, so
        // the field always reflects what the view model stored last. The suggestion menu lists
        // only entries that are ComboBoxItem.Value; mapNotNull drops other item kinds. Dismissing
        // the menu reports false through onExpandPostalCodesChange. The number keyboard is
        // requested, but it does not restrict what can be typed, and postalCodeError alone decides
        // whether the error text is shown.
        LabazTextField(
            selectedPostalCode?.label ?: "",
            Modifier.fillMaxWidth(),
            stringResource(R.string.postal_code),
            stringResource(R.string.postal_code),
            postalCodeError,
            stringResource(R.string.postal_code_error),
            { onPostalCodeChange(ValueItem(it)) },
            LabazTextFieldSuggestionMenu(
                postalCodes.mapNotNull { (it as? ValueItem)?.label },
                expandPostalCodes,
                onDismissRequest = { onExpandPostalCodesChange(false) }
            ),
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number)
        )
        mediumVerticalSpacer()
        Body(text = stringResource(R.string.city_question))
        smallVerticalSpacer()
        // Example: a postal code that resolves to three cities gives size 3, so a combo box is
        // shown. One match, or none, gives the read-only field. That field shows the single
        // selected city's label, or stays empty.
        if (cities.size > 1) {
            ComboBox(
                expandCities,
                onExpandCities,
                cities,
                { onCityChange(it) },
                selectedCity,
                onCityChange,
                stringResource(R.string.city),
                Modifier.fillMaxWidth()
            )
        } else {
            // The error flag is fixed to false and the error text is empty, so this field never
            // shows an error state. Its value can only change through selectedCity.
            LabazTextField(
                selectedCity?.label?.toString() ?: "",
                Modifier.fillMaxWidth(),
                stringResource(R.string.city),
                stringResource(R.string.city),
                false,
                "",
                { onCityChange(ValueItem(it)) },
                readOnly = true
            )
        }
    }
}

/**
 * Three independent combo boxes, each with its own list, expansion flag, selection and callback.
 * Nothing in this function links them, so any filtering between the three lists has to be done by
 * the caller. Their order on screen follows the numbering of the parameters.
 */
@Composable
internal fun PreferencesSection(
    expandPreference1: Boolean,
    onExpandPreference1: (Boolean) -> Unit,
    preferences1: List<ComboBoxItem>,
    selectedPreference1: ValueItem?,
    onPreference1Change: (ValueItem) -> Unit,
    expandPreference2: Boolean,
    onExpandPreference2: (Boolean) -> Unit,
    preferences2: List<ComboBoxItem>,
    selectedPreference2: ValueItem?,
    onPreference2Change: (ValueItem) -> Unit,
    expandPreference3: Boolean,
    onExpandPreference3: (Boolean) -> Unit,
    preferences3: List<ComboBoxItem>,
    selectedPreference3: ValueItem?,
    onPreference3Change: (ValueItem) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    FormCard(
        modifier = modifier,
        title = stringResource(R.string.preferences_title)
    ) {
        // The question text and a decorative accent-tinted icon share one row. The icon's empty
        // contentDescription gives it no spoken label of its own.
        Row {
            Body(text = stringResource(R.string.preferences_question))
            Icon(
                painter = painterResource(R.drawable.ic_preferences),
                contentDescription = "",
                tint = LabazTheme.colors.accent
            )
        }
        smallVerticalSpacer()

        ComboBox(
            expandPreference1,
            onExpandPreference1,
            preferences1,
            { onPreference1Change(it) },
            selectedPreference1,
            onPreference1Change,
            stringResource(R.string.preference_1),
            Modifier.fillMaxWidth()
        )

        smallVerticalSpacer()
        ComboBox(
            expandPreference2,
            onExpandPreference2,
            preferences2,
            { onPreference2Change(it) },
            selectedPreference2,
            onPreference2Change,
            stringResource(R.string.preference_2),
            Modifier.fillMaxWidth()
        )

        smallVerticalSpacer()
        ComboBox(
            expandPreference3,
            onExpandPreference3,
            preferences3,
            { onPreference3Change(it) },
            selectedPreference3,
            onPreference3Change,
            stringResource(R.string.preference_3),
            Modifier.fillMaxWidth()
        )
    }
}

/**
 * Uses the same nullable yes/no pattern as FederationSection. Null selects neither radio button,
 * and only true composes the places combo box. The informational caption at the bottom is shown
 * whatever the answer is.
 */
@Composable
internal fun PfrSection(
    needPfrPlaces: Boolean?,
    onNeedPlacesChange: (Boolean) -> Unit,
    selectedPfrPlaces: ValueItem?,
    onPfrPlacesNeededChange: (ValueItem) -> Unit,
    expandPfrPlaces: Boolean,
    onExpandPfrPlaces: (Boolean) -> Unit,
    pfrPlaces: List<ComboBoxItem>,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    FormCard(
        modifier = modifier,
        title = stringResource(R.string.pfr_title)
    ) {
        Body(text = stringResource(R.string.pfr_question))
        smallVerticalSpacer()

        Row(
            modifier = Modifier.selectableGroup(),
            horizontalArrangement = Arrangement.spacedBy(LabazTheme.spacing.itemSpacing)
        ) {
            LabazRadioButton(
                text = stringResource(R.string.no),
                selected = needPfrPlaces == false,
                onClick = { onNeedPlacesChange(false) }
            )

            LabazRadioButton(
                text = stringResource(R.string.yes),
                selected = needPfrPlaces == true,
                onClick = { onNeedPlacesChange(true) }
            )
        }

        // Only true reveals the combo box. Switching back to No hides it, but selectedPfrPlaces is
        // not cleared here.
        if (needPfrPlaces == true) {
            smallVerticalSpacer()
            ComboBox(
                expandPfrPlaces,
                onExpandPfrPlaces,
                pfrPlaces,
                { onPfrPlacesNeededChange(it) },
                selectedPfrPlaces,
                onPfrPlacesNeededChange,
                stringResource(R.string.pfr_places),
                Modifier.fillMaxWidth()
            )
        }

        // The caption is placed outside the if block, so it stays visible for null, No and Yes
        // alike.
        smallVerticalSpacer()
        Caption(text = stringResource(R.string.pfr_info), color = LabazTheme.colors.secondaryText)
    }
}

/**
 * Stateless form that takes the whole ui model plus one callback per input and holds no state
 * itself. Several callbacks accept nullable values, for example (Boolean?) -> Unit. They can still
 * be passed to section parameters that expect non-null arguments, because a function that accepts
 * Boolean? also accepts Boolean.
 */
@Composable
fun MelteVanFormScreen(
    uiModel: MelteVanFormUiModel,
    onBack: () -> Unit,
    onSexSelection: (Sex) -> Unit,
    onExpandPostalCodesChange: (Boolean) -> Unit,
    onPostalCodeChange: (ValueItem) -> Unit,
    onExpandCities: (Boolean) -> Unit,
    onCityChange: (ValueItem) -> Unit,
    onHasFederationChange: (Boolean?) -> Unit,
    onFederationChange: (ValueItem?) -> Unit,
    onExpandFederations: (Boolean) -> Unit,
    onExpandPreference1: (Boolean) -> Unit,
    onPreference1Change: (ValueItem?) -> Unit,
    onExpandPreference2: (Boolean) -> Unit,
    onPreference2Change: (ValueItem?) -> Unit,
    onExpandPreference3: (Boolean) -> Unit,
    onPreference3Change: (ValueItem?) -> Unit,
    onNeedPlacesChange: (Boolean?) -> Unit,
    onPfrPlacesNeededChange: (ValueItem?) -> Unit,
    onExpandPfrPlaces: (Boolean) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The top bar holds only a back arrow that calls onBack. The icon's contentDescription is
    // null, so only the button's own semantics describe it.
    Scaffold(
        modifier = modifier,
        topBar = {
            LabazTopAppBar(
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { paddingValues ->
        LaunchedEffect(uiModel) {
        }
        // The Scaffold's paddingValues are applied first so content stays clear of the top bar.
        // The theme's horizontal and vertical spacing is added inside that.
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .padding(
                    horizontal = LabazTheme.spacing.horizontal,
                    vertical = LabazTheme.spacing.vertical
                )
        ) {
            // Each section is its own lazy item. The sections therefore keep their order, and each
            // one is composed only when it scrolls into view.
            item {
                GenderSection(
                    selectedSex = uiModel.selectedSex,
                    onSexChange = onSexSelection
                )
            }
            // The gap between sections is a separate lazy item rather than padding inside a
            // section, so every section card keeps the same layout wherever it sits.
            mediumSpacer()
            item {
                LocationSection(
                    postalCodes = uiModel.postalCodes,
                    expandPostalCodes = uiModel.expandPostalCodes,
                    onExpandPostalCodesChange = onExpandPostalCodesChange,
                    selectedPostalCode = uiModel.selectedPostalCode,
                    postalCodeError = uiModel.postalCodeWrong,
                    onPostalCodeChange = onPostalCodeChange,
                    cities = uiModel.cities,
                    expandCities = uiModel.expandCities,
                    onExpandCities = onExpandCities,
                    selectedCity = uiModel.selectedCity,
                    onCityChange = onCityChange
                )
            }
            mediumSpacer()
            item {
                FederationSection(
                    hasFederation = uiModel.hasFederation,
                    onHasFederationChange = onHasFederationChange,
                    selectedFederation = uiModel.selectedFederation,
                    onFederationChange = onFederationChange,
                    expandFederations = uiModel.expandFederations,
                    onExpandFederations = onExpandFederations,
                    federations = uiModel.federations
                )
            }
            mediumSpacer()
            item {
                PreferencesSection(
                    expandPreference1 = uiModel.expandPreference1,
                    onExpandPreference1 = onExpandPreference1,
                    preferences1 = uiModel.preferences1,
                    selectedPreference1 = uiModel.selectedPreference1,
                    onPreference1Change = onPreference1Change,
                    expandPreference2 = uiModel.expandPreference2,
                    onExpandPreference2 = onExpandPreference2,
                    preferences2 = uiModel.preferences2,
                    selectedPreference2 = uiModel.selectedPreference2,
                    onPreference2Change = onPreference2Change,
                    expandPreference3 = uiModel.expandPreference3,
                    onExpandPreference3 = onExpandPreference3,
                    preferences3 = uiModel.preferences3,
                    selectedPreference3 = uiModel.selectedPreference3,
                    onPreference3Change = onPreference3Change
                )
            }
            mediumSpacer()
            item {
                PfrSection(
                    needPfrPlaces = uiModel.needPfrPlaces,
                    onNeedPlacesChange = onNeedPlacesChange,
                    selectedPfrPlaces = uiModel.pfrPlacesNeeded,
                    onPfrPlacesNeededChange = onPfrPlacesNeededChange,
                    expandPfrPlaces = uiModel.expandPfrPlaces,
                    onExpandPfrPlaces = onExpandPfrPlaces,
                    pfrPlaces = uiModel.pfrPlaces
                )
            }
            largeSpacer()
            item {
                // The submit button is built from the whole ui model and the submit callback. It
                // is drawn with `this`, the LazyItemScope of this item, as the receiver scope.
                SubmitButtonContent(uiModel, onSubmit).drawSubmitButton(this)
            }
        }
    }
}

/**
 * Stateful entry point. Each callback is turned into exactly one FormEvent, so the
 * stateless overload never touches the view model.
 */
@Composable
fun MelteVanFormScreen(
    viewModel: MelteVanFormViewModel,
    modifier: Modifier = Modifier
) {
    // Each new emission from viewModel.state replaces uiModel and recomposes the stateless form
    // with it.
    val uiModel by viewModel.state.collectAsState()
    // Dialogs are driven by the separate participation flow. A change in participation recomposes
    // only HandleDialogs, not the form sections.
    HandleDialogs(viewModel)
    // The Expand callbacks forward the requested Boolean unchanged. The Change callbacks wrap the
    // chosen item or value in the matching FormEvent, and onBack and onSubmit send fixed events.
    // For example, selecting Female sends FormEvent.OnSexSelection(Sex.Female).
    MelteVanFormScreen(
        uiModel = uiModel,
        onBack = { viewModel.onAction(FormEvent.OnBack) },
        onSexSelection = { sex -> viewModel.onAction(FormEvent.OnSexSelection(sex)) },
        onExpandPostalCodesChange = { value -> viewModel.onAction(FormEvent.OnExpandPostalCodes(value)) },
        onPostalCodeChange = { item -> viewModel.onAction(FormEvent.OnPostalCodeChange(item)) },
        onExpandCities = { value -> viewModel.onAction(FormEvent.OnExpandCities(value)) },
        onCityChange = { item -> viewModel.onAction(FormEvent.OnCityChange(item)) },
        onHasFederationChange = { value -> viewModel.onAction(FormEvent.OnHasFederationChange(value)) },
        onFederationChange = { item -> viewModel.onAction(FormEvent.OnFederationChange(item)) },
        onExpandFederations = { value -> viewModel.onAction(FormEvent.OnExpandFederations(value)) },
        onExpandPreference1 = { value -> viewModel.onAction(FormEvent.OnExpandPreferences1(value)) },
        onPreference1Change = { item -> viewModel.onAction(FormEvent.OnPreference1Change(item)) },
        onExpandPreference2 = { value -> viewModel.onAction(FormEvent.OnExpandPreferences2(value)) },
        onPreference2Change = { item -> viewModel.onAction(FormEvent.OnPreference2Change(item)) },
        onExpandPreference3 = { value -> viewModel.onAction(FormEvent.OnExpandPreferences3(value)) },
        onPreference3Change = { item -> viewModel.onAction(FormEvent.OnPreference3Change(item)) },
        onNeedPlacesChange = { value -> viewModel.onAction(FormEvent.OnNeedPfrPlacesChange(value)) },
        onPfrPlacesNeededChange = { item -> viewModel.onAction(FormEvent.OnPfrPlacesNeededChange(item)) },
        onExpandPfrPlaces = { value -> viewModel.onAction(FormEvent.OnExpandPfrPlaces(value)) },
        onSubmit = { viewModel.onAction(FormEvent.OnSubmit) },
        modifier = modifier
    )
}

/**
 * Adds one lazy item holding the large vertical spacer. The "LargeSpacer" content type lets the
 * lazy list reuse compositions only among items of that type.
 */
internal fun LazyListScope.largeSpacer() {
    item(contentType = "LargeSpacer") {
        largeVerticalSpacer()
    }
}

/**
 * Adds one lazy item holding the medium vertical spacer. The four gaps between sections all share
 * the "MediumSpacer" content type, so the list can reuse their compositions for one another.
 */
internal fun LazyListScope.mediumSpacer() {
    item(contentType = "MediumSpacer") {
        mediumVerticalSpacer()
    }
}
