/*
 * Lists the actions a detail screen can receive as a sealed class, so a when over it can be
 * exhaustive; OnCopyCode and OnQrCode carry a payload, and the other eight are singleton objects.
 */
package fr.valvolio.labaz.features.feature.detail.grantticketdetail

import ui.contentblock.QrCardUiModel

sealed class DalriDorDetailAction {
    object Loading: DalriDorDetailAction()
    object Retry: DalriDorDetailAction()
    object Dismiss: DalriDorDetailAction()
    data class OnCopyCode(val code:String): DalriDorDetailAction()
    object Share : DalriDorDetailAction()
    object Refresh : DalriDorDetailAction()
    object Close : DalriDorDetailAction()

    data class OnQrCode(val qrCode: QrCardUiModel) : DalriDorDetailAction()

    object Open : DalriDorDetailAction()
    object Cancel : DalriDorDetailAction()
}
