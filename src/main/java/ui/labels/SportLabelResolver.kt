/*
 * Maps a sport preference from the form to its localized display name. The random choice gets its
 * own string, and each Discipline code gets the string resource whose name is that code in
 * lowercase. Every lookup goes through the injected application context, so the text follows that
 * context's resources and locale.
 */
package ui.labels

import resources.StringResources
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import olympics.form.Discipline
import olympics.form.MelteVanForm.Preference as SportChoice

/**
 * Holds only the application context, so strings come from the app-wide resources rather than from
 * any one screen's configuration.
 */
class SportLabelResolver @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    /**
     * Always returns a non-null label: each choice leads to exactly one string lookup, and no
     * branch falls through to a default.
     */
    fun resolve(sportChoice: SportChoice): String {
        // This is an expression with no else branch, so the compiler requires every SportChoice
        // case to be listed here; adding a new Discipline entry breaks the build until it gets its
        // own branch.
        return when (sportChoice) {
            // No preference means a sport drawn at random: not a discipline, so it has its own label.
            SportChoice.NoPreference -> context.getString(StringResources.jo_sport_random)
            // Discipline entries are matched directly as SportChoice values, and each code maps to
            // jo_sport_ plus that code in lowercase, for example ARC to jo_sport_arc.
            Discipline.ARC -> context.getString(StringResources.jo_sport_arc)
            Discipline.ATH -> context.getString(StringResources.jo_sport_ath)
            Discipline.BDM -> context.getString(StringResources.jo_sport_bdm)
            Discipline.BK -> context.getString(StringResources.jo_sport_bk)
            Discipline.BKB -> context.getString(StringResources.jo_sport_bkb)
            Discipline.BKG -> context.getString(StringResources.jo_sport_bkg)
            Discipline.BMF -> context.getString(StringResources.jo_sport_bmf)
            Discipline.BMX -> context.getString(StringResources.jo_sport_bmx)
            Discipline.BOX -> context.getString(StringResources.jo_sport_box)
            Discipline.CLB -> context.getString(StringResources.jo_sport_clb)
            Discipline.CSL -> context.getString(StringResources.jo_sport_csl)
            Discipline.CSP -> context.getString(StringResources.jo_sport_csp)
            Discipline.CTR -> context.getString(StringResources.jo_sport_ctr)
            Discipline.DIV -> context.getString(StringResources.jo_sport_div)
            Discipline.EQD -> context.getString(StringResources.jo_sport_eqd)
            Discipline.EQE -> context.getString(StringResources.jo_sport_eqe)
            Discipline.EQJ -> context.getString(StringResources.jo_sport_eqj)
            Discipline.FBL -> context.getString(StringResources.jo_sport_fbl)
            Discipline.FEN -> context.getString(StringResources.jo_sport_fen)
            Discipline.GAR -> context.getString(StringResources.jo_sport_gar)
            Discipline.GLF -> context.getString(StringResources.jo_sport_glf)
            Discipline.GRY -> context.getString(StringResources.jo_sport_gry)
            Discipline.GTR -> context.getString(StringResources.jo_sport_gtr)
            Discipline.HBL -> context.getString(StringResources.jo_sport_hbl)
            Discipline.HOC -> context.getString(StringResources.jo_sport_hoc)
            Discipline.JUD -> context.getString(StringResources.jo_sport_jud)
            Discipline.MPN -> context.getString(StringResources.jo_sport_mpn)
            Discipline.MTB -> context.getString(StringResources.jo_sport_mtb)
            Discipline.ROW -> context.getString(StringResources.jo_sport_row)
            Discipline.RU7 -> context.getString(StringResources.jo_sport_ru7)
            Discipline.SKB -> context.getString(StringResources.jo_sport_skb)
            Discipline.SWA -> context.getString(StringResources.jo_sport_swa)
            Discipline.SWM -> context.getString(StringResources.jo_sport_swm)
            Discipline.TEN -> context.getString(StringResources.jo_sport_ten)
            Discipline.TKW -> context.getString(StringResources.jo_sport_tkw)
            Discipline.TTE -> context.getString(StringResources.jo_sport_tte)
            Discipline.VBV -> context.getString(StringResources.jo_sport_vbv)
            Discipline.VVO -> context.getString(StringResources.jo_sport_vvo)
            Discipline.WLF -> context.getString(StringResources.jo_sport_wlf)
            Discipline.WPO -> context.getString(StringResources.jo_sport_wpo)
            // With this final branch every case is covered; a new Discipline entry needs both a
            // branch here and a matching jo_sport_ string resource.
            Discipline.WRE -> context.getString(StringResources.jo_sport_wre)
        }
    }
}
