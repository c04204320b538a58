/*
 * Draws the federation part of the form by handing FederationSection the model's hasFederation
 * flag, selected federation, federation list and expand flag, each with the constructor callback
 * that reports its change.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import app.combobox.ComboBoxItem
import app.combobox.ComboBoxItem.Value as ValueItem
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier

class SingleChoiceSectionContent(
    private val model: MelteVanFormUiModel,
    private val onHasFederation: (Boolean) -> Unit,
    private val onFederationSelected: (ValueItem) -> Unit,
    private val onExpandFederations: (Boolean) -> Unit
) {
    @Composable
    fun drawSingleChoiceSection(itemScope: LazyItemScope) {
        // Toggling membership goes to onHasFederation and picking a federation goes to
        // onFederationSelected, so the caller receives them as separate events.
        FederationSection(
            hasFederation = model.hasFederation,
            onHasFederationChange = onHasFederation,
            selectedFederation = model.selectedFederation,
            onFederationChange = onFederationSelected,
            expandFederations = model.expandFederations,
            onExpandFederations = onExpandFederations,
            federations = model.federations,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
