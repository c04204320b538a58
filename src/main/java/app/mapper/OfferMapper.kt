package app.mapper

import app.blockmapping.ContentBlockMapper
import app.logging.tags.simpleClassName
import app.model2.AnnotatedText
import fr.valvolio.labaz.core.model.offer.Offer
import fr.valvolio.labaz.data.network.model.RestOffer
import java.net.MalformedURLException
import java.net.URL

internal class OfferMapper(private val contentBlockRestMapper: ContentBlockMapper) {
    /**
     * Returns null when the label or URL is missing or the URL is malformed. A bad link then drops
     * only the link, not the whole offer.
     */
    private fun toExtlinkContent(staticCode: RestOffer.StaticCode): AnnotatedText.Segment.OpenableSegment? =
        try {
            if (staticCode.extlinkUrl != null && staticCode.extlinkLabel != null) {
                AnnotatedText.Segment.OpenableSegment(
                    label = staticCode.extlinkLabel,
                    link = URL(staticCode.extlinkUrl),
                )
            } else {
                null
            }
        } catch (t: MalformedURLException) {
            null
        }

    /**
     * Thumbnail, banner and logo URLs have no guard, so a malformed one throws
     * MalformedURLException and the whole offer fails. Unknown offer kinds throw
     * IllegalArgumentException.
     */
    fun toOffer(rest: RestOffer) = when (rest) {
        is RestOffer.StaticCode -> Offer(
            id = Offer.Id(rest.id),
            title = rest.title,
            thumbnailUrl = URL(rest.thumbnail.url),
            bannerUrl = URL(rest.banner.url),
            partnerLogoUrl = URL(rest.partnerLogo.url),
            partnerName = rest.partnerName,
            place = rest.place,
            regularPrice = rest.price,
            category = rest.category,
            content = rest.content.map { contentBlockRestMapper.map(it) },
            extlinkContent = toExtlinkContent(rest),
            extlinkPrivate = rest.extlinkPrivate,
        )
        is RestOffer.Unknown -> throw IllegalArgumentException(
            "${this.simpleClassName()}: Offer mapping failed, unknown kind : ${rest.kind}"
        )
    }
}
