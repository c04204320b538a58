package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

/**
 * Centralized typography system that defines text styles throughout the application.
 * This class encapsulates all text styles needed for consistent typography across
 * the entire interface, from large titles to small captions.
 */
data class LabazTypography(
    val largeTitle: TextStyle,
    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val cardTitle: TextStyle,
    val headline: TextStyle,
    val body: TextStyle,
    val callout: TextStyle,
    val subheadline: TextStyle,
    val caption: TextStyle,
    val link: TextStyle,
    val shareable: TextStyle
) {
    /**
     * body fills body1, body2 and button, and callout fills overline. cardTitle, link and
     * shareable have no Material slot, and h1 and h2 keep Material's defaults.
     */
    fun toMaterialTypography() = Typography(
        h3 = largeTitle,
        h4 = title1,
        h5 = title2,
        h6 = title3,
        subtitle1 = headline,
        subtitle2 = subheadline,
        body1 = body,
        body2 = body,
        button = body,
        caption = caption,
        overline = callout,
    )
}
