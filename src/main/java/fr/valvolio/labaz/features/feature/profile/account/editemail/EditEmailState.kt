/*
 * Screen state: Input holds the entered address, its validity and button state while editing, and
 * Output holds the address returned after saving.
 */
package fr.valvolio.labaz.features.feature.profile.account.editemail

import ui.button.ButtonState

sealed class EditEmailState {
    abstract val newEmail: CharSequence
    data class Input(
        val currentEmail: String,
        override val newEmail: CharSequence,
        val isNewEmailValid: Boolean,
        val buttonState: ButtonState,
    ) : EditEmailState()

    data class Output(override val newEmail: CharSequence) : EditEmailState()
}
