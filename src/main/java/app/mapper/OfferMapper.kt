/*
 * Maps a REST offer to the core Offer model and sends each content block through the injected
 * block mapper. Only the static-code kind is mapped. The unknown kind throws
 * IllegalArgumentException with this class's name and the received kind in the message.
 */
package app.mapper

import app.blockmapping.ContentBlockMapper
import app.logging.tags.simpleClassName
import app.model2.AnnotatedText
import fr.valvolio.labaz.core.model.offer.Offer
import fr.valvolio.labaz.data.network.model.RestOffer
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject

class OfferMapper @Inject constructor(private val contentBlockRestMapper: ContentBlockMapper) {
    /**
     * Builds the openable link segment for the grant url. It returns null when the url or the
     * label is missing, or when the url is malformed, so a bad link leaves out the segment and the
     * offer is still mapped.
     */
    private fun toExtlinkContent(staticCode: RestOffer.StaticCode): AnnotatedText.Segment.OpenableSegment? =
        try {
            if (staticCode.extlinkUrl != null && staticCode.extlinkLabel != null) {
                AnnotatedText.Segment.OpenableSegment(
                    text = staticCode.extlinkLabel,
                    link = URL(staticCode.extlinkUrl),
                )
            } else {
                null
            }
        } catch (t: MalformedURLException) {
            null
        }

    fun toOffer(rest: RestOffer) = when (rest) {
        is RestOffer.StaticCode -> Offer(
            id = Offer.Id(rest.id),
            title = rest.title,
            thumbnail = URL(rest.thumbnail.url),
            backgroundBanner = URL(rest.banner.url),
            partnerLogo = URL(rest.partnerLogo.url),
            partnerName = rest.partnerName,
            place = rest.place,
            price = rest.price,
            tag = rest.category,
            content = rest.content.map { contentBlockRestMapper.map(it) },
            grantUrl = toExtlinkContent(rest),
            isLinkPrivate = rest.extlinkPrivate,
        )
        is RestOffer.Unknown -> throw IllegalArgumentException(
            "${this.simpleClassName()}: Offer mapping failed, unknown kind : ${rest.kind}"
        )
    }
}
