/*
 * Draws the location part of the form by passing LocationSection the model's postal code and city
 * lists, current selections, expansion flags and postal code error flag, along with a callback for
 * each change.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import app.combobox.ComboBoxItem
import app.combobox.ComboBoxItem.Value as ValueItem
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

class FirstListSectionContent(
    private val model: MelteVanFormUiModel,
    private val onExpandPostalCodes: (Boolean) -> Unit,
    private val onPostalCodeSelected: (ValueItem) -> Unit,
    private val onExpandCities: (Boolean) -> Unit,
    private val onCitySelected: (ValueItem) -> Unit
) {
    @Composable
    fun drawFirstListSection(itemScope: LazyItemScope) {
        // The model's postalCodeWrong flag arrives as postalCodeError; the postal code and city
        // dropdowns each get their own expand flag and callback.
        LocationSection(
            expandPostalCodes = model.expandPostalCodes,
            onExpandPostalCodesChange = onExpandPostalCodes,
            postalCodes = model.postalCodes,
            selectedPostalCode = model.selectedPostalCode,
            postalCodeError = model.postalCodeWrong,
            onPostalCodeChange = onPostalCodeSelected,
            expandCities = model.expandCities,
            onExpandCities = onExpandCities,
            cities = model.cities,
            selectedCity = model.selectedCity,
            onCityChange = onCitySelected,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
