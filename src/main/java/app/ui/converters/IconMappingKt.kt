/*
 * Gives each sub-category the drawable resource of its notification icon by matching its id
 * against the known sub-category ids. Any id not listed falls back to a default icon, so the
 * lookup always yields a resource.
 */
package app.ui.converters

import androidx.annotation.DrawableRes
import app.model.SubCategory
import resources.NotificationResources

/**
 * This is computed on each access and reads only id, so sub-categories with equal ids get the same
 * icon.
 */
val SubCategory.icon: Int
    @DrawableRes
    get() = when (id) {
        SubCategory.Id.CULTURE_CINEMA_AUDIOVISUEL -> NotificationResources.icCultureCinemaAudiovisuel
        SubCategory.Id.SPORT_BALLON -> NotificationResources.icSportBallon
        SubCategory.Id.SPORT_COMBAT -> NotificationResources.icSportCombat
        SubCategory.Id.CULTURE_PATRIMOINE -> NotificationResources.icCulturePatrimoine
        SubCategory.Id.SPORT_GLACE -> NotificationResources.icSportGlace
        SubCategory.Id.SPORT_EN_SALLE -> NotificationResources.icSportEnSalle
        SubCategory.Id.SPORT_MECANIQUE -> NotificationResources.icSportMecanique
        SubCategory.Id.SPORT_CIBLE -> NotificationResources.icSportCible
        SubCategory.Id.SPORT_AUTRE -> NotificationResources.icSportAutre
        SubCategory.Id.SPORT_PLEIN_AIR -> NotificationResources.icSportPleinAir
        SubCategory.Id.SPORT_PARASPORT -> NotificationResources.icSportParasport
        SubCategory.Id.CULTURE_SPECTACLE -> NotificationResources.icCultureSpectacle
        SubCategory.Id.SPORT_RAQUETTE -> NotificationResources.icSportRaquette
        SubCategory.Id.CULTURE_ESPACE_OBJET -> NotificationResources.icCultureEspaceObjet
        SubCategory.Id.CULTURE_ARTS_VISUELS -> NotificationResources.icCultureArtsVisuels
        SubCategory.Id.SPORT_NAUTIQUE -> NotificationResources.icSportNautique
        else -> NotificationResources.icSubCategoryDefault
    }
