package app.theme

import androidx.compose.ui.text.TextStyle as j0_2

/**
 * There are ten text styles with no defaults, so every one must be passed.
 */
class Typography(
    val largeTitle: j0_2,
    val title1: j0_2,
    val title2: j0_2,
    val title3: j0_2,
    val cardTitle: j0_2,
    val headline: j0_2,
    val body: j0_2,
    val callout: j0_2,
    val subheadline: j0_2,
    val caption: j0_2,
)
