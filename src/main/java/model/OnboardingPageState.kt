package model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ui.button.ButtonState

/**
 * One page of the onboarding: its image, its texts and, on the last page, the state of the login
 * button. A page without a title of its own shows its subtitle as the title.
 */
data class OnboardingPageState(
    @DrawableRes val image: Int,
    @StringRes val subtitle: Int,
    @StringRes val button: Int,
    @StringRes val title: Int = subtitle,
    @DrawableRes val secondaryButton: Int? = null,
    @StringRes val description: Int? = null,
    val buttonState: ButtonState? = null,
    @StringRes val mainImageDescription: Int? = null,
    @StringRes val contentImageDescription: Int? = null,
) {
    /** The page's main image, shown full width at the top. */
    @get:DrawableRes
    val mainImage: Int get() = image

    /** The small image under the main one, if the page has one. */
    @get:DrawableRes
    val contentImage: Int? get() = secondaryButton
}
