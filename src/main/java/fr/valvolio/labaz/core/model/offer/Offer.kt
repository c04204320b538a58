package fr.valvolio.labaz.core.model.offer

import app.content.ContentElement as ContentBlock2
import app.model2.AnnotatedText
import java.net.URL
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/**
 * An offer.
 *
 * @property id The unique identifier of the offer.
 * @property title The title of the offer.
 * @property thumbnail The thumbnail URL of the offer.
 * @property backgroundBanner The background banner URL of the offer.
 * @property partnerLogo The partner's logo.
 * @property partnerName The partner's name.
 * @property place The partner's place.
 * @property price The offer's price.
 * @property tag A tag associated with the offer.
 * @property content The offer's full content.
 * @property grantUrl The optional grant link of the offer.
 * @property isLinkPrivate Whether [grantUrl] is private.
 */
class Offer(
    val id: Id,
    val title: String,
    val thumbnail: URL,
    val backgroundBanner: URL,
    val partnerLogo: URL,
    val partnerName: String,
    val place: String,
    val price: String,
    val tag: String,
    val content: List<ContentBlock2>,
    val grantUrl: AnnotatedText.Segment.OpenableSegment?,
    val isLinkPrivate: Boolean
) {

    /**
     * Compares all twelve constructor values. Keep this list and hashCode in step so that equal
     * offers hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Offer) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (thumbnail != other.thumbnail) return false
        if (backgroundBanner != other.backgroundBanner) return false
        if (partnerLogo != other.partnerLogo) return false
        if (partnerName != other.partnerName) return false
        if (place != other.place) return false
        if (price != other.price) return false
        if (tag != other.tag) return false
        // List equality goes element by element in order, so the same blocks reordered make a
        // different offer.
        if (content != other.content) return false
        if (grantUrl != other.grantUrl) return false
        if (isLinkPrivate != other.isLinkPrivate) return false

        return true
    }

    /**
     * Combines the fields in the order equals checks them, multiplying by 31 at each step. A null
     * grantUrl adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + thumbnail.hashCode()
        result = 31 * result + backgroundBanner.hashCode()
        result = 31 * result + partnerLogo.hashCode()
        result = 31 * result + partnerName.hashCode()
        result = 31 * result + place.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + (grantUrl?.hashCode() ?: 0)
        // The Boolean adds 1 when the link is private and 0 otherwise. For example, a running
        // result of 5 becomes 31 * 5 + 1 = 156.
        result = 31 * result + (if (isLinkPrivate) 1 else 0)
        return result
    }

    /**
     * isLinkPrivate is printed under the label linkPrivate.
     */
    override fun toString(): String {
        return "Offer(" +
            "id=$id, " +
            "title=$title, " +
            "thumbnail=$thumbnail, " +
            "backgroundBanner=$backgroundBanner, " +
            "partnerLogo=$partnerLogo, " +
            "partnerName=$partnerName, " +
            "place=$place, " +
            "price=$price, " +
            "tag=$tag, " +
            "content=$content, " +
            "grantUrl=$grantUrl, " +
            "linkPrivate=$isLinkPrivate" +
        ")"
    }

    /**
     * The unique identifier of a [Offer].
     *
     * @property value The internal unique identifier.
     */
    @Serializable
    @JvmInline
    value class Id(val value: String)
}
