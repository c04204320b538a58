package app.uikit.mediaquery

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.theme.LabazTheme

/**
 * Lays an element out for the phone layout: inset by the app's horizontal margin, so that
 * full-width lines such as separators line up with the content around them.
 */
fun Modifier.mobile(): Modifier = composed {
    padding(horizontal = LabazTheme.spacing.horizontalMargin)
}
