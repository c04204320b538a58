/*
 * Converts a REST offer block into an offer content block. It returns null and logs silently when
 * the offer kind is Unknown.
 */
package app.mapper2

import app.content.OffersContentBlock
import app.logging.Logger
import fr.valvolio.labaz.core.model.offer.Offer
import fr.valvolio.labaz.data.network.model.RestOffer
import fr.valvolio.labaz.data.network.model.block.RestOfferBlock
import javax.inject.Inject

class OfferBlockMapper @Inject constructor(private val logger: Logger) {
    fun map(rest: RestOfferBlock): OffersContentBlock.OfferContentBlock? {
        return when (rest.kind) {
            RestOffer.Kind.Unknown -> {
                logger.logSilent("An unknown rest offer block was received.")
                null
            }
            else -> OffersContentBlock.OfferContentBlock(
                id = Offer.Id(requireNotNull(rest.id)),
                title = rest.title ?: "",
                partnerName = rest.partnerName ?: "",
                backgroundImageUrl = requireNotNull(rest.thumbnail?.url),
                logoUrl = requireNotNull(rest.partnerLogo?.url),
                tag = rest.category ?: "",
            )

        }
    }
}
