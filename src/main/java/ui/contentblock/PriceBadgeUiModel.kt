package ui.contentblock

import androidx.annotation.DrawableRes

/**
 * Amount badge of a grant: the partner name as title, the maximum price with its optional prefix,
 * an optional footer and logo (endIcon), drawn over the cornerBackground drawable.
 */
data class PriceBadgeUiModel(
    val title: String,
    val footer: String?,
    val maxPrice: String,
    val maxPricePrefix: String?,
    @DrawableRes
    val cornerBackground: Int,
    @DrawableRes
    val endIcon: Int?,
) : ContentBlockUiModel
