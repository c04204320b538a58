/*
 * Builds one fixed OfferDetailUiModel from literal values, for use where a sample offer detail is
 * needed without loading real data. Its content list mixes headings, body text, a highlighted
 * group and a numbered bullet list, so several ContentBlockUiModel kinds appear in one model.
 */
package app.offerdetail

import app.model2.AnnotatedText
import fr.valvolio.labaz.core.model.offer.Offer
import ui.contentblock.BodyUiModel
import ui.contentblock.BulletListUiModel
import ui.contentblock.ContentBlockUiModel
import ui.contentblock.Title2UiModel
import ui.contentblock.Title3UiModel
import java.net.URL

/**
 * Holds no state, so each call to offerDetail creates a new model instance.
 */
class OfferDetailSamples {
    /**
     * The banner and logo share one image URL, and displayShareButton keeps its default of false.
     * The bullet list wraps each of its three strings in a BodyUiModel and numbers them with
     * NumberedBulletPointProvider.
     */
    fun offerDetail(): OfferDetailUiModel = OfferDetailUiModel(
        id = Offer.Id("1"),
        banner = URL("https://images.pexels.com/photos/1000366/pexels-photo-1000366.jpeg",),
        logo = URL("https://images.pexels.com/photos/1000366/pexels-photo-1000366.jpeg"),
        title = "5 places pour le prix de 2",
        partnerName = "MK2",
        location = "MK2 Châtelet",
        price = "8,50€",
        mainButtonUrl = AnnotatedText.Segment.OpenableSegment(
            text = "test", link = URL("https://goodle.com")
        ),
        mainButtonLinkPrivate = true,
        shareUrl = "",
        content = listOf(
            Title2UiModel("A propos"),
            BodyUiModel(
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam,"
            ),
            ContentBlockUiModel.Highlight(
                listOf(
                    Title3UiModel("A noter"),
                    BodyUiModel(
                        "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam,"
                    ),
                )
            ),
            Title2UiModel("A Comment profiter de l’offre"),
            BulletListUiModel(
                listOf("un", "deux", "trois").map(::BodyUiModel),
                bulletPointProvider = BulletListUiModel.NumberedBulletPointProvider,
            ),
            Title2UiModel("Partager le bon plan avec tes amis"),
        )
    )
}
