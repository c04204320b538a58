/*
 * Holds the whole display state of a form as one immutable snapshot: sex, postal code and city
 * pickers, a federation picker, three preference pickers, a places picker and the submit button
 * state. Each picker keeps its item list, an expand flag and a nullable selection, so a new state
 * is built by copying this one with changed fields. A shared empty snapshot is the starting point,
 * and the nested types supply the string resource ids shown for disciplines.
 */
package fr.valvolio.labaz.features.feature.meltevan.form

import resources.StringResources
import app.combobox.ComboBoxItem
import app.combobox.ComboBoxItem.Value as ValueItem
import ui.button.ButtonState

/**
 * The nullable Booleans hasFederation and needPfrPlaces start as null in the empty state, so null
 * stands apart from an explicit false; postalCodeWrong is a separate flag from selectedPostalCode.
 */
data class MelteVanFormUiModel(
    val selectedSex: Sex?,
    val postalCodes: List<ComboBoxItem>,
    val expandPostalCodes: Boolean,
    val selectedPostalCode: ValueItem?,
    val postalCodeWrong: Boolean,
    val cities: List<ComboBoxItem>,
    val expandCities: Boolean,
    val selectedCity: ValueItem?,
    val hasFederation: Boolean?,
    val selectedFederation: ValueItem?,
    val expandFederations: Boolean,
    val federations: List<ComboBoxItem>,
    val expandPreference1: Boolean,
    val preferences1: List<ComboBoxItem>,
    val selectedPreference1: ValueItem?,
    val expandPreference2: Boolean,
    val preferences2: List<ComboBoxItem>,
    val selectedPreference2: ValueItem?,
    val expandPreference3: Boolean,
    val preferences3: List<ComboBoxItem>,
    val selectedPreference3: ValueItem?,
    val needPfrPlaces: Boolean?,
    val pfrPlacesNeeded: ValueItem?,
    val expandPfrPlaces: Boolean,
    val pfrPlaces: List<ComboBoxItem>,
    val submitState: ButtonState,
) {
    companion object{
        // Shared empty instance, built once
        private val EMPTY = MelteVanFormUiModel(
            selectedSex = null,
            postalCodes = emptyList(),
            expandPostalCodes = false,
            selectedPostalCode = null,
            postalCodeWrong = false,
            cities = emptyList(),
            expandCities = false,
            selectedCity = null,
            hasFederation = null,
            selectedFederation = null,
            expandFederations = false,
            federations = emptyList(),
            expandPreference1 = false,
            preferences1 = emptyList(),
            selectedPreference1 = null,
            expandPreference2 = false,
            preferences2 = emptyList(),
            selectedPreference2 = null,
            expandPreference3 = false,
            preferences3 = emptyList(),
            selectedPreference3 = null,
            needPfrPlaces = null,
            pfrPlacesNeeded = null,
            expandPfrPlaces = false,
            pfrPlaces = emptyList(),
            submitState = ButtonState.DISABLED
        )

        /**
         * Returns the same instance on every call; since every property is a val and the lists
         * come from emptyList(), callers change state through copy() rather than by mutating it.
         */
        fun getEmpty(): MelteVanFormUiModel{
            return EMPTY
        }
    }

    /**
     * Lets a Discipline value and the NoWording object be handled alike wherever only a label id
     * is needed; being sealed, its direct implementations must sit in this module and package.
     */
    sealed interface Labeled{
        /**
         * Single object standing for the no-discipline choice, labelled with discipline_none.
         */
        object NoWording: Labeled{
            override val wording: Int = StringResources.discipline_none
        }
        /**
         * An Int string resource id from StringResources, not the text itself.
         */
        val wording: Int
    }

    /**
     * Each constant passes its own resource id to the constructor, which fills the wording
     * required by Labeled.
     */
    enum class Discipline(
        override val wording: Int
    ): Labeled{
        ARC(StringResources.discipline_arc),
        ATH(StringResources.discipline_ath),
        BDM(StringResources.discipline_bdm),
        BK(StringResources.discipline_bk),
        BKB(StringResources.discipline_bkb),
        BKG(StringResources.discipline_bkg),
        BMF(StringResources.discipline_bmf),
        BMX(StringResources.discipline_bmx),
        BOX(StringResources.discipline_box),
        CLB(StringResources.discipline_clb),
        CSL(StringResources.discipline_csl),
        CSP(StringResources.discipline_csp),
        CTR(StringResources.discipline_ctr),
        DIV(StringResources.discipline_div),
        EQD(StringResources.discipline_eqd),
        EQE(StringResources.discipline_eqe),
        EQJ(StringResources.discipline_eqj),
        FBL(StringResources.discipline_fbl),
        FEN(StringResources.discipline_fen),
        GAR(StringResources.discipline_gar),
        GLF(StringResources.discipline_glf),
        GRY(StringResources.discipline_gry),
        GTR(StringResources.discipline_gtr),
        HBL(StringResources.discipline_hbl),
        HOC(StringResources.discipline_hoc),
        JUD(StringResources.discipline_jud),
        MPN(StringResources.discipline_mpn),
        MTB(StringResources.discipline_mtb),
        ROW(StringResources.discipline_row),
        RU7(StringResources.discipline_ru7),
        SKB(StringResources.discipline_skb),
        SWA(StringResources.discipline_swa),
        SWM(StringResources.discipline_swm),
        TEN(StringResources.discipline_ten),
        TKW(StringResources.discipline_tkw),
        TTE(StringResources.discipline_tte),
        VBV(StringResources.discipline_vbv),
        VVO(StringResources.discipline_vvo),
        WLF(StringResources.discipline_wlf),
        WPO(StringResources.discipline_wpo),
        WRE(StringResources.discipline_wre),
    }

    /**
     * Used by selectedSex, which stays null until a value is picked.
     */
    enum class Sex {
        Female,
        Male
    }
}
