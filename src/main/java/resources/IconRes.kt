/*
 * Gathers the drawable ids of the screens' icons and images in one object, each val copying an Int
 * from the generated R.drawable class. Nothing is loaded until a caller hands one of these ids to
 * a resource or painter lookup. The @DrawableRes mark lets lint flag an id of another resource
 * type passed where a drawable is expected.
 */
package resources

import androidx.annotation.DrawableRes
import fr.valvolio.labaz.R

/**
 * Icons and images of the screens: tabs, search, info blocks, onboarding, logos.
 */
object IconRes {
    @DrawableRes
    val aroundMe = R.drawable.ic_around_me

    @DrawableRes
    val category = R.drawable.ic_category

    @DrawableRes
    val deals = R.drawable.ic_deals

    @DrawableRes
    val defaultIcon = R.drawable.ic_default_icon

    @DrawableRes
    val edit = R.drawable.ic_edit

    @DrawableRes
    val error = R.drawable.ic_error

    @DrawableRes
    val grants = R.drawable.ic_grants

    @DrawableRes
    val home = R.drawable.ic_home

    /**
     * These five properties keep the drawable's own snake_case name, so callers write
     * IconRes.ic_date. Renaming a drawable file changes its R field and breaks this line, not the
     * callers.
     */
    @DrawableRes
    val ic_date = R.drawable.ic_date

    @DrawableRes
    val ic_info_block = R.drawable.ic_info_block

    @DrawableRes
    val ic_location = R.drawable.ic_location

    @DrawableRes
    val ic_sport = R.drawable.ic_sport

    @DrawableRes
    val ic_time = R.drawable.ic_time

    @DrawableRes
    val labaz_logo_white = R.drawable.labaz_logo_white

    @DrawableRes
    val mobilityBackground = R.drawable.ic_mobility_background

    @DrawableRes
    val mobilityIcon = R.drawable.ic_mobility_icon

    @DrawableRes
    val onboardingFirstImage = R.drawable.ic_onboarding_first_image

    @DrawableRes
    val onboardingFirstSecondaryIcon = R.drawable.ic_onboarding_first_secondary_icon

    @DrawableRes
    val onboardingFourthImage = R.drawable.ic_onboarding_fourth_image

    @DrawableRes
    val onboardingSecondImage = R.drawable.ic_onboarding_second_image

    @DrawableRes
    val onboardingThirdImage = R.drawable.ic_onboarding_third_image

    @DrawableRes
    val partner_logo = R.drawable.partner_logo

    @DrawableRes
    val splashImage = R.drawable.ic_splash_image

    @DrawableRes
    val wallet = R.drawable.ic_wallet
}
