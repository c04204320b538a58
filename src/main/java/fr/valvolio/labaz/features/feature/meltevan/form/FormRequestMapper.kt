/*
 * Maps the form UI model into a MelteVanForm request by reading each selected item's label as a
 * String. Sex becomes the profile gender, sport preferences go through SportChoiceMapper, and the
 * pfr choice is matched against localized plural text resolved through the application Context.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import olympics.form.MelteVanForm
import resources.PluralResources as Plurals
import app.mapper3.SportChoiceMapper
import app.profile.Sex as Gender

/**
 * Converts the UI model into an MelteVanForm request, reading each selection through its label
 * as a String.
 */
class FormRequestMapper @Inject constructor(
  @ApplicationContext private val context: Context,
  private val sportChoiceMapper: SportChoiceMapper,
) {
  private fun mapSex(sex: MelteVanFormUiModel.Sex) =
    when (sex) {
      MelteVanFormUiModel.Sex.Male -> Gender.Male
      MelteVanFormUiModel.Sex.Female -> Gender.Female
    }

  // The selected label is matched against the localized plural strings for one and two places.
  private fun mapPfrQuantity(pfrRequest: String?): MelteVanForm.PfrRequest =
    when (pfrRequest) {
      null -> MelteVanForm.PfrRequest.None
      // Example: a label equal to the string resolved for count 1 gives One, one for count 2 gives
      // Two, and any other text throws.
      context.resources.getQuantityString(Plurals.pfrPlaces, 1, 1) -> MelteVanForm.PfrRequest.One
      context.resources.getQuantityString(Plurals.pfrPlaces, 2, 2) -> MelteVanForm.PfrRequest.Two
      else -> throw IllegalArgumentException()
    }

  /**
   * Sex, postal code, city and all three preferences must be set, or requireNotNull throws
   * IllegalArgumentException; federation stays nullable and a missing pfr choice becomes None.
   */
  fun toRequest(formUiModel: MelteVanFormUiModel): MelteVanForm =
    MelteVanForm(
      sex = mapSex(requireNotNull(formUiModel.selectedSex)),
      postalCode = requireNotNull(formUiModel.selectedPostalCode?.label?.toString()),
      city = requireNotNull(formUiModel.selectedCity?.label?.toString()),
      federation = formUiModel.selectedFederation?.label?.toString(),
      preference1 = sportChoiceMapper.fromLabel(requireNotNull(formUiModel.selectedPreference1?.label?.toString())),
      preference2 = sportChoiceMapper.fromLabel(requireNotNull(formUiModel.selectedPreference2?.label?.toString())),
      preference3 = sportChoiceMapper.fromLabel(requireNotNull(formUiModel.selectedPreference3?.label?.toString())),
      pfrRequest = mapPfrQuantity(formUiModel.pfrPlacesNeeded?.label?.toString())
    )
}
