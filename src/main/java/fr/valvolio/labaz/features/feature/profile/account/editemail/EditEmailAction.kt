/*
 * User intents for the edit-email screen, each handled by EditEmailViewModel.onAction as a state
 * change or navigation.
 */
package fr.valvolio.labaz.features.feature.profile.account.editemail

sealed class EditEmailAction {
    object NavigateBack : EditEmailAction()
    data class OnEmailChange(val newEmail: CharSequence) : EditEmailAction()
    object ConfirmEmail : EditEmailAction()
    object BackToAccount : EditEmailAction()
    object DismissError : EditEmailAction()
}
