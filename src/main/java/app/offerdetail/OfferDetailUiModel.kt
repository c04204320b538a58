/*
 * Carries the data for one offer's detail as an immutable value: ids, images, display strings, the
 * main button link and ordered content blocks.
 */
package app.offerdetail

import app.model2.AnnotatedText
import fr.valvolio.labaz.core.model.offer.Offer
import ui.contentblock.ContentBlockUiModel
import java.net.URL

/**
 * mainButtonUrl is nullable, and callers may omit displayShareButton, which then defaults to
 * false.
 */
data class OfferDetailUiModel(
    val id: Offer.Id,
    val shareUrl: String,
    val mainButtonUrl: AnnotatedText.Segment.OpenableSegment?,
    val mainButtonLinkPrivate: Boolean,
    val banner: URL,
    val logo: URL,
    val title: String,
    val partnerName: String,
    val location: String,
    val price: String,
    val content: List<ContentBlockUiModel>,
    val displayShareButton: Boolean = false,
)
