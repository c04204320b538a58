/*
 * Converts a sport preference in both directions between the label text shown in the form and the
 * domain Preference. fromLabel compares a string with each resolved wording in turn and throws
 * when none matches. toFormChoice picks the UI entry whose wording produces that label. Feeding
 * that resolved wording back into fromLabel therefore returns the same Preference, as long as
 * every wording resolves to distinct text.
 */
package app.mapper3

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import fr.valvolio.labaz.features.feature.meltevan.form.MelteVanFormUiModel
import fr.valvolio.labaz.features.feature.meltevan.form.MelteVanFormUiModel.Labeled
import olympics.form.Discipline
import olympics.form.MelteVanForm.Preference
import olympics.form.MelteVanForm.Preference.NoPreference

/**
 * Holds only the application context, which turns wording resources into text on every call;
 * nothing is cached, so labels are compared against the resources as they resolve at the moment of
 * the call.
 */
class SportChoiceMapper @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * The branch conditions are not constants, so Kotlin evaluates them top to bottom, calling
     * getString for each one and comparing with equals until one matches. The first equal branch
     * wins, so if two wordings resolved to the same text the upper one would hide the lower.
     * Matching is exact: case, spacing and language must equal the resolved resource. A label with
     * a trailing space, or one taken under a different locale, falls to else after 42 lookups.
     */
    fun fromLabel(sportChoice: String): Preference = when (sportChoice) {
        // NoWording is checked first, so a label equal to its text maps to NoPreference even if a
        // discipline wording resolved to the same text.
        context.getString(Labeled.NoWording.wording) -> NoPreference
        // Example: passing context.getString(MelteVanFormUiModel.Discipline.ARC.wording) fails the
        // NoWording comparison, matches here and returns Discipline.ARC after two resource
        // lookups.
        context.getString(MelteVanFormUiModel.Discipline.ARC.wording) -> Discipline.ARC
        context.getString(MelteVanFormUiModel.Discipline.ATH.wording) -> Discipline.ATH
        context.getString(MelteVanFormUiModel.Discipline.BDM.wording) -> Discipline.BDM
        context.getString(MelteVanFormUiModel.Discipline.BK.wording) -> Discipline.BK
        context.getString(MelteVanFormUiModel.Discipline.BKB.wording) -> Discipline.BKB
        context.getString(MelteVanFormUiModel.Discipline.BKG.wording) -> Discipline.BKG
        context.getString(MelteVanFormUiModel.Discipline.BMF.wording) -> Discipline.BMF
        context.getString(MelteVanFormUiModel.Discipline.BMX.wording) -> Discipline.BMX
        context.getString(MelteVanFormUiModel.Discipline.BOX.wording) -> Discipline.BOX
        context.getString(MelteVanFormUiModel.Discipline.CLB.wording) -> Discipline.CLB
        context.getString(MelteVanFormUiModel.Discipline.CSL.wording) -> Discipline.CSL
        context.getString(MelteVanFormUiModel.Discipline.CSP.wording) -> Discipline.CSP
        context.getString(MelteVanFormUiModel.Discipline.CTR.wording) -> Discipline.CTR
        context.getString(MelteVanFormUiModel.Discipline.DIV.wording) -> Discipline.DIV
        context.getString(MelteVanFormUiModel.Discipline.EQD.wording) -> Discipline.EQD
        context.getString(MelteVanFormUiModel.Discipline.EQE.wording) -> Discipline.EQE
        context.getString(MelteVanFormUiModel.Discipline.EQJ.wording) -> Discipline.EQJ
        context.getString(MelteVanFormUiModel.Discipline.FBL.wording) -> Discipline.FBL
        context.getString(MelteVanFormUiModel.Discipline.FEN.wording) -> Discipline.FEN
        context.getString(MelteVanFormUiModel.Discipline.GAR.wording) -> Discipline.GAR
        context.getString(MelteVanFormUiModel.Discipline.GLF.wording) -> Discipline.GLF
        context.getString(MelteVanFormUiModel.Discipline.GRY.wording) -> Discipline.GRY
        context.getString(MelteVanFormUiModel.Discipline.GTR.wording) -> Discipline.GTR
        context.getString(MelteVanFormUiModel.Discipline.HBL.wording) -> Discipline.HBL
        context.getString(MelteVanFormUiModel.Discipline.HOC.wording) -> Discipline.HOC
        context.getString(MelteVanFormUiModel.Discipline.JUD.wording) -> Discipline.JUD
        context.getString(MelteVanFormUiModel.Discipline.MPN.wording) -> Discipline.MPN
        context.getString(MelteVanFormUiModel.Discipline.MTB.wording) -> Discipline.MTB
        context.getString(MelteVanFormUiModel.Discipline.ROW.wording) -> Discipline.ROW
        context.getString(MelteVanFormUiModel.Discipline.RU7.wording) -> Discipline.RU7
        context.getString(MelteVanFormUiModel.Discipline.SKB.wording) -> Discipline.SKB
        context.getString(MelteVanFormUiModel.Discipline.SWA.wording) -> Discipline.SWA
        context.getString(MelteVanFormUiModel.Discipline.SWM.wording) -> Discipline.SWM
        context.getString(MelteVanFormUiModel.Discipline.TEN.wording) -> Discipline.TEN
        context.getString(MelteVanFormUiModel.Discipline.TKW.wording) -> Discipline.TKW
        context.getString(MelteVanFormUiModel.Discipline.TTE.wording) -> Discipline.TTE
        context.getString(MelteVanFormUiModel.Discipline.VBV.wording) -> Discipline.VBV
        context.getString(MelteVanFormUiModel.Discipline.VVO.wording) -> Discipline.VVO
        context.getString(MelteVanFormUiModel.Discipline.WLF.wording) -> Discipline.WLF
        context.getString(MelteVanFormUiModel.Discipline.WPO.wording) -> Discipline.WPO
        // This is the last of the 42 branches; a string matching none of them reaches an
        // IllegalArgumentException with no message, so callers should pass only labels resolved
        // from these same wordings or catch the exception.
        context.getString(MelteVanFormUiModel.Discipline.WRE.wording) -> Discipline.WRE
        else -> throw IllegalArgumentException()
    }

    /**
     * The when has no else, so it compiles only because it covers every case of Preference. Adding
     * a new Discipline makes this function fail to compile until a branch is added here. fromLabel
     * instead compiles unchanged and throws at runtime for the new label until it gets its own
     * branch.
     */
    fun toFormChoice(sportChoice: Preference): Labeled = when (sportChoice) {
        // Example: NoPreference maps to Labeled.NoWording, whose resolved wording is exactly the
        // text that the first branch of fromLabel turns back into NoPreference.
        NoPreference -> Labeled.NoWording
        Discipline.ARC -> MelteVanFormUiModel.Discipline.ARC
        Discipline.ATH -> MelteVanFormUiModel.Discipline.ATH
        Discipline.BDM -> MelteVanFormUiModel.Discipline.BDM
        Discipline.BK -> MelteVanFormUiModel.Discipline.BK
        Discipline.BKB -> MelteVanFormUiModel.Discipline.BKB
        Discipline.BKG -> MelteVanFormUiModel.Discipline.BKG
        Discipline.BMF -> MelteVanFormUiModel.Discipline.BMF
        Discipline.BMX -> MelteVanFormUiModel.Discipline.BMX
        Discipline.BOX -> MelteVanFormUiModel.Discipline.BOX
        Discipline.CLB -> MelteVanFormUiModel.Discipline.CLB
        Discipline.CSL -> MelteVanFormUiModel.Discipline.CSL
        Discipline.CSP -> MelteVanFormUiModel.Discipline.CSP
        Discipline.CTR -> MelteVanFormUiModel.Discipline.CTR
        Discipline.DIV -> MelteVanFormUiModel.Discipline.DIV
        Discipline.EQD -> MelteVanFormUiModel.Discipline.EQD
        Discipline.EQE -> MelteVanFormUiModel.Discipline.EQE
        Discipline.EQJ -> MelteVanFormUiModel.Discipline.EQJ
        Discipline.FBL -> MelteVanFormUiModel.Discipline.FBL
        Discipline.FEN -> MelteVanFormUiModel.Discipline.FEN
        Discipline.GAR -> MelteVanFormUiModel.Discipline.GAR
        Discipline.GLF -> MelteVanFormUiModel.Discipline.GLF
        Discipline.GRY -> MelteVanFormUiModel.Discipline.GRY
        Discipline.GTR -> MelteVanFormUiModel.Discipline.GTR
        Discipline.HBL -> MelteVanFormUiModel.Discipline.HBL
        Discipline.HOC -> MelteVanFormUiModel.Discipline.HOC
        Discipline.JUD -> MelteVanFormUiModel.Discipline.JUD
        Discipline.MPN -> MelteVanFormUiModel.Discipline.MPN
        Discipline.MTB -> MelteVanFormUiModel.Discipline.MTB
        Discipline.ROW -> MelteVanFormUiModel.Discipline.ROW
        Discipline.RU7 -> MelteVanFormUiModel.Discipline.RU7
        Discipline.SKB -> MelteVanFormUiModel.Discipline.SKB
        Discipline.SWA -> MelteVanFormUiModel.Discipline.SWA
        Discipline.SWM -> MelteVanFormUiModel.Discipline.SWM
        Discipline.TEN -> MelteVanFormUiModel.Discipline.TEN
        Discipline.TKW -> MelteVanFormUiModel.Discipline.TKW
        Discipline.TTE -> MelteVanFormUiModel.Discipline.TTE
        Discipline.VBV -> MelteVanFormUiModel.Discipline.VBV
        Discipline.VVO -> MelteVanFormUiModel.Discipline.VVO
        Discipline.WLF -> MelteVanFormUiModel.Discipline.WLF
        Discipline.WPO -> MelteVanFormUiModel.Discipline.WPO
        // Each Discipline maps to the UI entry of the same name, mirroring the fromLabel branch
        // with that name.
        Discipline.WRE -> MelteVanFormUiModel.Discipline.WRE
    }
}
