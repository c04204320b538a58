/*
 * Builds the form's lazy column as a fixed sequence: icon, text, gender section, two list
 * sections, a single-choice section, a choice section and the submit button, with large spacers
 * first and medium spacers later. Each section gets the shared form model plus only its own toggle
 * and select callbacks, so the order of the constructor's callbacks decides which section drives
 * which field. As a Function1 over LazyListScope, it can be passed wherever a lazy list builder is
 * expected.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import androidx.compose.foundation.lazy.LazyListScope
import app.combobox.ComboBoxItem
import app.combobox.ComboBoxItem.Value as ValueItem

/**
 * Toggle callbacks take a Boolean and select callbacks take the chosen Value item; the seventh and
 * ninth entries have a toggle but no select callback.
 */
private class FormLazyColumnContent(
    private val form: MelteVanFormUiModel,
    private val onSexSelected: (MelteVanFormUiModel.Sex) -> Unit,
    private val indent: Int,
    private val onFirstToggle: (Boolean) -> Unit,
    private val onFirstSelect: (ValueItem) -> Unit,
    private val onSecondToggle: (Boolean) -> Unit,
    private val onSecondSelect: (ValueItem) -> Unit,
    private val onThirdToggle: (Boolean) -> Unit,
    private val onThirdSelect: (ValueItem) -> Unit,
    private val onFourthToggle: (Boolean) -> Unit,
    private val onFourthSelect: (ValueItem) -> Unit,
    private val onFifthToggle: (Boolean) -> Unit,
    private val onFifthSelect: (ValueItem) -> Unit,
    private val padding: Int,
    private val onSixthToggle: (Boolean) -> Unit,
    private val onSixthSelect: (ValueItem) -> Unit,
    private val onSeventhToggle: (Boolean) -> Unit,
    private val onEighthToggle: (Boolean) -> Unit,
    private val onEighthSelect: (ValueItem) -> Unit,
    private val onNinthToggle: (Boolean) -> Unit,
    private val onSubmit: () -> Unit,
) : Function1<LazyListScope, Unit> {
    /**
     * Items are emitted in call order, which is the order on screen, so moving a call reorders the
     * form; no spacer separates the choice section from the submit button.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            // Icon and text items reuse shared lambdas from MelteVanFormLambdas instead of
            // creating new ones on each call.
            item(content = MelteVanFormLambdas.iconItemLambda)
            largeSpacer()
            item(content = MelteVanFormLambdas.textItemLambda)
            largeSpacer()
            // Each section object is created inside its item block and draws into that item's
            // LazyItemScope.
            item {
                GenderSectionContent(form, onSexSelected).drawSection(this)
            }
            mediumSpacer()
            item {
                // The first list section owns two fields and receives the first and second
                // toggle/select pairs.
                FirstListSectionContent(
                    form,
                    onFirstToggle,
                    onFirstSelect,
                    onSecondToggle,
                    onSecondSelect
                ).drawFirstListSection(this)
            }
            mediumSpacer()
            item {
                // This section owns three fields and receives the third through fifth pairs.
                SecondListSectionContent(
                    form,
                    onThirdToggle,
                    onThirdSelect,
                    onFourthToggle,
                    onFourthSelect,
                    onFifthToggle,
                    onFifthSelect
                ).drawSecondListSection(this)
            }
            mediumSpacer()
            item {
                // The seventh field here gets only a toggle, alongside the sixth toggle/select
                // pair.
                SingleChoiceSectionContent(
                    form,
                    onSixthToggle,
                    onSixthSelect,
                    onSeventhToggle
                ).drawSingleChoiceSection(this)
            }
            mediumSpacer()
            item {
                ChoiceSectionContent(form, onEighthToggle, onEighthSelect, onNinthToggle).drawChoiceSection(this)
            }
            item { SubmitButtonContent(form, onSubmit).drawSubmitButton(this) }
        }
    }
}
