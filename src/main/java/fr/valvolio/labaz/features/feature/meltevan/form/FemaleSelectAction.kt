/*
 * Adapts a sex-selection callback into a no-argument action that always selects Female.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

class FemaleSelectAction(private val onSexSelected: (MelteVanFormUiModel.Sex) -> Unit) : () -> Unit {
    override fun invoke() {
        onSexSelected(MelteVanFormUiModel.Sex.Female)
    }
}
