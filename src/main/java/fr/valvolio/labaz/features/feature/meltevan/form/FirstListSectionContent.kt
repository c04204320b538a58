package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import app.combobox.ComboBoxItem
import v.n
import w.f_2
import w0.g_2

/**
 * Wires the postal-code and city pickers to the model: expanded1 and onExpanded1Change belong to
 * the postal-code list, expanded2 and onExpanded2Change to the city list.
 */
class FirstListSectionContent(
    private val model: MelteVanFormUiModel,
    private val onExpandPostalCodes: (Boolean) -> Unit,
    private val onPostalCodeSelected: (ComboBoxItem.ValueItem) -> Unit,
    private val onExpandCities: (Boolean) -> Unit,
    private val onCitySelected: (ComboBoxItem.ValueItem) -> Unit
) {
    @Composable
    fun drawFirstListSection(itemScope: f_2) {
        // Only the postal code passes an error flag; the city list gets none.
        invokeLocationSection(
            expanded1 = model.expandPostalCodes,
            onExpanded1Change = onExpandPostalCodes,
            postalCodes = model.postalCodes,
            selectedPostalCode = model.selectedPostalCode,
            isPostalCodeWrong = model.isPostalCodeWrong,
            onPostalCodeSelected = onPostalCodeSelected,
            expanded2 = model.expandCities,
            onExpanded2Change = onExpandCities,
            cities = model.cities,
            selectedCity = model.selectedCity,
            onCitySelected = onCitySelected,
            modifier = g_2.n()
        )
    }
}
