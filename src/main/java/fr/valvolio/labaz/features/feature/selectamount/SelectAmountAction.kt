/*
 * Lists the user actions of the amount selection screen as a sealed hierarchy, so a `when` over
 * them can be exhaustive.
 */
package fr.valvolio.labaz.features.feature.selectamount

import fr.valvolio.labaz.core.model.unit.EuroAmount

sealed class SelectAmountAction {
    /**
     * This is the only action that carries data, the newly picked amount; every other action is a
     * singleton object.
     */
    data class OnAmountChanged(val selectedAmount: EuroAmount) : SelectAmountAction()
    object ConfirmAmount : SelectAmountAction()
    object CancelAmount : SelectAmountAction()
    object ResetAmount : SelectAmountAction()
    object SubmitAmount : SelectAmountAction()
    object BackAmount : SelectAmountAction()
    object DismissAmount : SelectAmountAction()
}
