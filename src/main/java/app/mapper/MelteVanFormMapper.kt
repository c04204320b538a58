/*
 * Converts a filled MelteVanForm into the RestMelteVanForm request model, turning the form's
 * choices into the string and integer codes that the REST model carries.
 */
package app.mapper

import app.profile.Sex
import fr.valvolio.labaz.data.network.model.RestMelteVanForm
import olympics.form.Discipline
import olympics.form.MelteVanForm
import javax.inject.Inject

class MelteVanFormMapper @Inject constructor() {
    fun toRestForm(form: MelteVanForm): RestMelteVanForm {
        return RestMelteVanForm(
            gender = toSexValue(form.sex),
            postalCode = form.postalCode,
            city = form.city,
            sports = listOf(
                toSportChoiceValue(form.preference1),
                toSportChoiceValue(form.preference2),
                toSportChoiceValue(form.preference3)
            ),
            federation = form.federation,
            pfr = toRequestCount(form.pfrRequest)
        )
    }

    private fun toSexValue(sex: Sex): String {
        return when (sex) {
            Sex.Female -> "female"
            Sex.Male -> "male"
        }
    }

    private fun toSportChoiceValue(sportChoice: MelteVanForm.Preference): String {
        return when (sportChoice) {
            is Discipline -> sportChoice.name.uppercase()
            is MelteVanForm.Preference.NoPreference -> "RANDOM"
        }
    }

    private fun toRequestCount(pfrRequest: MelteVanForm.PfrRequest): Int {
        return when (pfrRequest) {
            // Each request option maps to the count it stands for: None gives 0, One gives 1 and
            // Two gives 2.
            MelteVanForm.PfrRequest.None -> 0
            MelteVanForm.PfrRequest.One -> 1
            MelteVanForm.PfrRequest.Two -> 2
        }
    }
}
