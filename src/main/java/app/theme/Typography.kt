/*
 * Holds ten text styles, one per role.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

/**
 * A plain class, not a data class, so it has no generated equals, copy or toString.
 */
class Typography(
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
)
