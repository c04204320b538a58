/*
 * Holds an info block's drawable icon, optional title and required info text.
 */
package ui.contentblock

import androidx.annotation.DrawableRes

data class InfoBlockUiModel(
    @DrawableRes
    val iconResource: Int,
    val title: CharSequence?,
    val info: CharSequence,
) : ContentBlockUiModel
