/*
 * Holds the drawable ids of the activity sub-category tab icons, one per culture or sport kind,
 * plus the small icon shown on notifications. Each is an Int copied from R.drawable and only
 * becomes an image where a caller resolves it.
 */
package resources

import androidx.annotation.DrawableRes
import fr.valvolio.labaz.R

/**
 * Icons of the sub-categories (activity tabs) and the small icon of the notifications.
 */
object NotificationResources {
    @DrawableRes
    val icCultureArtsVisuels = R.drawable.ic_culture_arts_visuels

    @DrawableRes
    val icCultureCinemaAudiovisuel = R.drawable.ic_culture_cinema_audiovisuel

    @DrawableRes
    val icCultureEspaceObjet = R.drawable.ic_culture_espace_objet

    @DrawableRes
    val icCulturePatrimoine = R.drawable.ic_culture_patrimoine

    @DrawableRes
    val icCultureSpectacle = R.drawable.ic_culture_spectacle

    @DrawableRes
    val icSportAutre = R.drawable.ic_sport_autre

    @DrawableRes
    val icSportBallon = R.drawable.ic_sport_ballon

    @DrawableRes
    val icSportCible = R.drawable.ic_sport_cible

    @DrawableRes
    val icSportCombat = R.drawable.ic_sport_combat

    @DrawableRes
    val icSportEnSalle = R.drawable.ic_sport_en_salle

    @DrawableRes
    val icSportGlace = R.drawable.ic_sport_glace

    @DrawableRes
    val icSportMecanique = R.drawable.ic_sport_mecanique

    @DrawableRes
    val icSportNautique = R.drawable.ic_sport_nautique

    @DrawableRes
    val icSportParasport = R.drawable.ic_sport_parasport

    @DrawableRes
    val icSportPleinAir = R.drawable.ic_sport_plein_air

    @DrawableRes
    val icSportRaquette = R.drawable.ic_sport_raquette

    /**
     * Unlike the ids above, this one has neither the ic_culture_ nor the ic_sport_ prefix in its
     * drawable name.
     */
    @DrawableRes
    val icSubCategoryDefault = R.drawable.ic_sub_category_default

    /**
     * Android draws a notification's small icon from its alpha channel only, so this drawable's
     * colours don't show in the status bar.
     */
    @DrawableRes
    val notificationIcon = R.drawable.ic_notification
}
