/*
 * Bundles offer summaries into one ContentBlock; each nested entry is itself a ContentBlock, so an
 * entry can also stand alone.
 */
package app.content

import fr.valvolio.labaz.core.model.offer.Offer

data class OffersContentBlock(
    val content: List<OfferContentBlock>
) : ContentBlock {
    data class OfferContentBlock(
        val id: Offer.Id,
        val title: String,
        val partnerName: String,
        val backgroundImageUrl: String,
        val logoUrl: String,
        val tag: String
    ): ContentBlock
}
