/*
 * Maps to named Ints, copied from R.string, the string ids used by the ticket result messages, the
 * notification channel, a submit label and the sport choices of the olympic forms. Each @StringRes
 * id is turned into text only when a caller looks it up through a Context or stringResource, so
 * the text follows the locale in force at that moment. Lint uses the annotation to flag plural or
 * drawable ids passed in place of these.
 */
package resources

import androidx.annotation.StringRes
import fr.valvolio.labaz.R

/**
 * Texts of the ticket messages, the notification channel and the sports of the olympic forms.
 */
object StringResources {
    /**
     * Each result message (attributed, not attributed, refused) comes with a separate _param1
     * string. These are distinct resources with ids of their own, so a caller that needs both
     * texts looks up each one.
     */
    @StringRes
    val attributed_message = R.string.attributed_message

    @StringRes
    val attributed_message_param1 = R.string.attributed_message_param1

    /**
     * Android shows a notification channel's name to the user in the system notification settings,
     * so this text is seen outside the app's own screens.
     */
    @StringRes
    val defaultChannelName = R.string.default_channel_name

    /**
     * These two entries stand outside the coded pairs below. Their suffixes differ, so neither has
     * a counterpart with the same suffix.
     */
    @StringRes
    val discipline_none = R.string.discipline_none

    @StringRes
    val jo_sport_random = R.string.jo_sport_random

    @StringRes
    val not_attributed_message = R.string.not_attributed_message

    /**
     * Only the not attributed message has a link, and it is split into its visible text and its
     * target, each a string of its own. Changing the target means editing the string resource, not
     * this file.
     */
    @StringRes
    val not_attributed_message_link_text = R.string.not_attributed_message_link_text

    @StringRes
    val not_attributed_message_link_url = R.string.not_attributed_message_link_url

    @StringRes
    val not_attributed_message_param1 = R.string.not_attributed_message_param1

    @StringRes
    val refused_message = R.string.refused_message

    @StringRes
    val refused_message_param1 = R.string.refused_message_param1

    @StringRes
    val submit = R.string.submit

    /**
     * From here on the ids come in 41 pairs, discipline_<code> followed by jo_sport_<code>, sorted
     * by code. Adding a sport means adding both strings to the resources and both vals here; a val
     * naming a resource that doesn't exist fails to compile.
     */
    @StringRes
    val discipline_arc = R.string.discipline_arc

    @StringRes
    val jo_sport_arc = R.string.jo_sport_arc

    @StringRes
    val discipline_ath = R.string.discipline_ath

    @StringRes
    val jo_sport_ath = R.string.jo_sport_ath

    @StringRes
    val discipline_bdm = R.string.discipline_bdm

    @StringRes
    val jo_sport_bdm = R.string.jo_sport_bdm

    /**
     * bk, bkb and bkg are three separate codes, each with its own pair of strings. Sharing a
     * prefix does not tie them together anywhere in this object.
     */
    @StringRes
    val discipline_bk = R.string.discipline_bk

    @StringRes
    val jo_sport_bk = R.string.jo_sport_bk

    @StringRes
    val discipline_bkb = R.string.discipline_bkb

    @StringRes
    val jo_sport_bkb = R.string.jo_sport_bkb

    @StringRes
    val discipline_bkg = R.string.discipline_bkg

    @StringRes
    val jo_sport_bkg = R.string.jo_sport_bkg

    @StringRes
    val discipline_bmf = R.string.discipline_bmf

    @StringRes
    val jo_sport_bmf = R.string.jo_sport_bmf

    @StringRes
    val discipline_bmx = R.string.discipline_bmx

    @StringRes
    val jo_sport_bmx = R.string.jo_sport_bmx

    @StringRes
    val discipline_box = R.string.discipline_box

    @StringRes
    val jo_sport_box = R.string.jo_sport_box

    @StringRes
    val discipline_clb = R.string.discipline_clb

    @StringRes
    val jo_sport_clb = R.string.jo_sport_clb

    @StringRes
    val discipline_csl = R.string.discipline_csl

    @StringRes
    val jo_sport_csl = R.string.jo_sport_csl

    @StringRes
    val discipline_csp = R.string.discipline_csp

    @StringRes
    val jo_sport_csp = R.string.jo_sport_csp

    @StringRes
    val discipline_ctr = R.string.discipline_ctr

    @StringRes
    val jo_sport_ctr = R.string.jo_sport_ctr

    @StringRes
    val discipline_div = R.string.discipline_div

    @StringRes
    val jo_sport_div = R.string.jo_sport_div

    @StringRes
    val discipline_eqd = R.string.discipline_eqd

    @StringRes
    val jo_sport_eqd = R.string.jo_sport_eqd

    /**
     * eqd, eqe and eqj follow the same rule: three codes, three independent pairs.
     */
    @StringRes
    val discipline_eqe = R.string.discipline_eqe

    @StringRes
    val jo_sport_eqe = R.string.jo_sport_eqe

    @StringRes
    val discipline_eqj = R.string.discipline_eqj

    @StringRes
    val jo_sport_eqj = R.string.jo_sport_eqj

    @StringRes
    val discipline_fbl = R.string.discipline_fbl

    @StringRes
    val jo_sport_fbl = R.string.jo_sport_fbl

    @StringRes
    val discipline_fen = R.string.discipline_fen

    @StringRes
    val jo_sport_fen = R.string.jo_sport_fen

    @StringRes
    val discipline_gar = R.string.discipline_gar

    @StringRes
    val jo_sport_gar = R.string.jo_sport_gar

    @StringRes
    val discipline_glf = R.string.discipline_glf

    @StringRes
    val jo_sport_glf = R.string.jo_sport_glf

    @StringRes
    val discipline_gry = R.string.discipline_gry

    @StringRes
    val jo_sport_gry = R.string.jo_sport_gry

    @StringRes
    val discipline_gtr = R.string.discipline_gtr

    @StringRes
    val jo_sport_gtr = R.string.jo_sport_gtr

    @StringRes
    val discipline_hbl = R.string.discipline_hbl

    @StringRes
    val jo_sport_hbl = R.string.jo_sport_hbl

    @StringRes
    val discipline_hoc = R.string.discipline_hoc

    @StringRes
    val jo_sport_hoc = R.string.jo_sport_hoc

    @StringRes
    val discipline_jud = R.string.discipline_jud

    @StringRes
    val jo_sport_jud = R.string.jo_sport_jud

    @StringRes
    val discipline_mpn = R.string.discipline_mpn

    @StringRes
    val jo_sport_mpn = R.string.jo_sport_mpn

    @StringRes
    val discipline_mtb = R.string.discipline_mtb

    @StringRes
    val jo_sport_mtb = R.string.jo_sport_mtb

    @StringRes
    val discipline_row = R.string.discipline_row

    @StringRes
    val jo_sport_row = R.string.jo_sport_row

    @StringRes
    val discipline_ru7 = R.string.discipline_ru7

    @StringRes
    val jo_sport_ru7 = R.string.jo_sport_ru7

    @StringRes
    val discipline_skb = R.string.discipline_skb

    @StringRes
    val jo_sport_skb = R.string.jo_sport_skb

    @StringRes
    val discipline_swa = R.string.discipline_swa

    @StringRes
    val jo_sport_swa = R.string.jo_sport_swa

    @StringRes
    val discipline_swm = R.string.discipline_swm

    @StringRes
    val jo_sport_swm = R.string.jo_sport_swm

    @StringRes
    val discipline_ten = R.string.discipline_ten

    @StringRes
    val jo_sport_ten = R.string.jo_sport_ten

    @StringRes
    val discipline_tkw = R.string.discipline_tkw

    @StringRes
    val jo_sport_tkw = R.string.jo_sport_tkw

    @StringRes
    val discipline_tte = R.string.discipline_tte

    @StringRes
    val jo_sport_tte = R.string.jo_sport_tte

    /**
     * Only the shared code suffix links a discipline id to its sport id. vbv and vvo, like every
     * code above, each point at their own two strings.
     */
    @StringRes
    val discipline_vbv = R.string.discipline_vbv

    @StringRes
    val jo_sport_vbv = R.string.jo_sport_vbv

    @StringRes
    val discipline_vvo = R.string.discipline_vvo

    @StringRes
    val jo_sport_vvo = R.string.jo_sport_vvo

    @StringRes
    val discipline_wlf = R.string.discipline_wlf

    @StringRes
    val jo_sport_wlf = R.string.jo_sport_wlf

    @StringRes
    val discipline_wpo = R.string.discipline_wpo

    @StringRes
    val jo_sport_wpo = R.string.jo_sport_wpo

    @StringRes
    val discipline_wre = R.string.discipline_wre

    @StringRes
    val jo_sport_wre = R.string.jo_sport_wre
}
