/*
 * Adapts a sex-selection callback into a no-argument action that always selects Male.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

class MaleSelectAction(private val onSexSelected: (MelteVanFormUiModel.Sex) -> Unit) : () -> Unit {
    override fun invoke() {
        onSexSelected(MelteVanFormUiModel.Sex.Male)
    }
}
