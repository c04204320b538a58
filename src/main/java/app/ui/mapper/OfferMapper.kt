/*
 * Offers two routes to the same offer UI model: one from a full Offer and one from an offer
 * summary inside an offers content block.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.OffersContentBlock
import fr.valvolio.labaz.core.model.offer.Offer
import ui.contentblock.ContentBlockUiModel

class OfferMapper @Inject constructor() {

    /**
     * The thumbnail and partner logo are converted with toString, while the summary route already
     * holds both URLs as strings.
     */
    fun mapOffer(model: Offer): ContentBlockUiModel.OfferUiModel {
        return ContentBlockUiModel.OfferUiModel(
            id = model.id,
            title = model.title,
            subtitle = model.partnerName,
            backgroundImageUrl = model.thumbnail.toString(),
            logoUrl = model.partnerLogo.toString(),
            tag = model.tag,
        )
    }

    fun mapSummary(model: OffersContentBlock.OfferContentBlock): ContentBlockUiModel.OfferUiModel {
        return ContentBlockUiModel.OfferUiModel(
            id = model.id,
            title = model.title,
            subtitle = model.partnerName,
            backgroundImageUrl = model.backgroundImageUrl,
            logoUrl = model.logoUrl,
            tag = model.tag,
        )
    }
}
