/*
 * Builds a price badge UI model from a grant amount content block, copying its texts and taking
 * the title and end icon from the grant's partner; the corner background is always the same
 * drawable.
 */
package app.ui.mapper

import javax.inject.Inject
import app.R
import app.content.GrantAmountContentBlock
import app.partner.Partner
import ui.contentblock.PriceBadgeUiModel as BannerUiModel

class BannerMapper @Inject constructor() {
    private fun resolveLogoIcon(logo: Partner.Logo): Int? {
        return when (logo) {
            // An unknown logo yields null, so the badge shows no end icon.
            Partner.Logo.Unknown -> null
            Partner.Logo.Mobility -> R.drawable.logo_mobility
            Partner.Logo.Region -> R.drawable.logo_region
        }
    }

    fun map(model: GrantAmountContentBlock): BannerUiModel {
        return BannerUiModel(
            title = model.grant.partner.name,
            footer = model.footer,
            maxPrice = model.maxPriceText,
            maxPricePrefix = model.maxPricePrefix,
            cornerBackground = R.drawable.grant_value_background,
            endIcon = resolveLogoIcon(model.grant.partner.logo)
        )
    }
}
