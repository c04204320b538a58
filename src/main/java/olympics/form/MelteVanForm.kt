/*
 * Holds one filled-in form; Preference is sealed, so only NoPreference and implementations in this
 * package, such as Discipline, can fill its three slots.
 */
package olympics.form

import app.profile.Sex

data class MelteVanForm(
        val sex: Sex,
        val postalCode: String,
        val city: String,
        val federation: String?,
        val preference1: Preference,
        val preference2: Preference,
        val preference3: Preference,
        val pfrRequest: PfrRequest
) {

    enum class PfrRequest {
        None, One, Two
    }

    sealed interface Preference {
        object NoPreference : Preference
    }
}
