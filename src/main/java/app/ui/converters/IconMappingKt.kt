package app.ui.converters

import androidx.annotation.DrawableRes
import app.model.SubCategory
import resources.NotificationResources

/**
 * Drawable resource used as the icon for a subcategory.
 */
val SubCategory.icon: Int
    @DrawableRes
    get() = when (subCategoryId) {
        SubCategory.SubCategoryId.cultureCinemaAudiovisuel -> NotificationResources.icCultureCinemaAudiovisuel
        SubCategory.SubCategoryId.sportBallon -> NotificationResources.icSportBallon
        SubCategory.SubCategoryId.sportCombat -> NotificationResources.icSportCombat
        SubCategory.SubCategoryId.culturePatrimoine -> NotificationResources.icCulturePatrimoine
        SubCategory.SubCategoryId.sportGlace -> NotificationResources.icSportGlace
        SubCategory.SubCategoryId.sportEnSalle -> NotificationResources.icSportEnSalle
        SubCategory.SubCategoryId.sportMecanique -> NotificationResources.icSportMecanique
        SubCategory.SubCategoryId.sportCible -> NotificationResources.icSportCible
        SubCategory.SubCategoryId.sportAutre -> NotificationResources.icSportAutre
        SubCategory.SubCategoryId.sportPleinAir -> NotificationResources.icSportPleinAir
        SubCategory.SubCategoryId.sportParasport -> NotificationResources.icSportParasport
        SubCategory.SubCategoryId.cultureSpectacle -> NotificationResources.icCultureSpectacle
        SubCategory.SubCategoryId.sportRaquette -> NotificationResources.icSportRaquette
        SubCategory.SubCategoryId.cultureEspaceObjet -> NotificationResources.icCultureEspaceObjet
        SubCategory.SubCategoryId.cultureArtsVisuels -> NotificationResources.icCultureArtsVisuels
        SubCategory.SubCategoryId.sportNautique -> NotificationResources.icSportNautique
        else -> NotificationResources.icSubCategoryDefault
    }
