/*
 * Returns each model's runtime class; same-class models yield equal values.
 */
package fr.valvolio.labaz.features.feature.master.wallet

import ui.contentblock.ContentBlockUiModel

internal object UiModelClassSelector : (ContentBlockUiModel) -> Any {
	override fun invoke(uiModel: ContentBlockUiModel): Any = uiModel::class
}
