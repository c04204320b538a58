/*
 * Groups grant models shown together in one card, with a background that defaults to the app's
 * blue600 colour.
 */
package ui.contentblock

import androidx.compose.ui.graphics.Color
import app.theme.labazColors as appColors

data class MultiGrantBlockUiModel(
    val grants: List<GrantUiModel>,
    val backgroundColor: Color = appColors.blue600
) : ContentBlockUiModel
