package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.runtime.Composable
import app.combobox.ComboBoxItem
import v.n
import w.f_2
import w0.g_2

/**
 * Passes the yes/no federation answer together with the federation list. The answer, selection and
 * expanded state all live in the model and change only through the callbacks.
 */
class SingleChoiceSectionContent(
    private val model: MelteVanFormUiModel,
    private val onHasFederation: (Boolean) -> Unit,
    private val onFederationSelected: (ComboBoxItem.ValueItem) -> Unit,
    private val onExpandFederations: (Boolean) -> Unit
) {
    @Composable
    fun drawSingleChoiceSection(itemScope: f_2) {
        invokeFederationSection(
            hasFederation = model.hasFederation,
            onHasFederation = onHasFederation,
            selectedFederation = model.selectedFederation,
            onFederationSelected = onFederationSelected,
            expanded = model.expandFederations,
            onExpandedChange = onExpandFederations,
            federations = model.federations,
            modifier = g_2.n()
        )
    }
}
