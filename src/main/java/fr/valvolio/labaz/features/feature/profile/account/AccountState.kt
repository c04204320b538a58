/*
 * Models account content as Idle, a Connected profile held as strings with a nullable address and
 * a CharSequence mail, or NotValidated with a title and subtitle.
 */
package fr.valvolio.labaz.features.feature.profile.account

sealed class AccountState {
    object Idle : AccountState()

    data class Connected(
        val name: String,
        val age: String,
        val address: String?,
        val birthdate: String,
        val mail: CharSequence,
    ) : AccountState()

    data class NotValidated(val title: String, val subtitle: String) : AccountState()
}
