/*
 * Describes footer-button screens as a sealed UI model holding button text, enabled flag and
 * navigation type; two object presets flag modal or pushed.
 */
package app.search.criteria

import uimodel.BaseUiModel
import uimodel.BaseUiModel.NavigationType

sealed class FooterScreenUiModel(
    open val footerButtonText: String,
    open val footerButtonEnabled: Boolean,
    override val navigationType: NavigationType
) : BaseUiModel(navigationType) {

    object ModalNavigationType : NavigationType(
        isModal = true,
        isPushed = false
    )

    object PushNavigationType : NavigationType(
        isModal = false,
        isPushed = true
    )
}
