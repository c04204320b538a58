/*
 * Turns a core Offer into the detail screen's UI model. Most fields are copied one to one, each
 * content block goes through ContentBlockUiMapper, and the share URL is built from the offer id.
 * Every mapping is logged with both the source offer and the resulting model.
 */
package app.offers.mapper

import android.content.Context
import app.logging.Logger
import app.logging.tags.simpleClassName
import app.offerdetail.OfferDetailUiModel
import app.ui.mapper.ContentBlockUiMapper
import fr.valvolio.labaz.core.model.offer.Offer
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class OfferUiMapper @Inject constructor(
  @ApplicationContext private val context: Context,
  private val contentBlockMapper : ContentBlockUiMapper,
  private val logger: Logger,
) {

  /**
   * A custom-scheme deep link that ends in the offer id, used as the share URL.
   */
  private fun Offer.offerDeepLink() = "labaz://telleTix/offer/$id"

  fun map(offer: Offer): OfferDetailUiModel {
    return OfferDetailUiModel(
      id = offer.id,
      shareUrl = offer.offerDeepLink(),
      banner = offer.backgroundBanner,
      logo = offer.partnerLogo,
      title = offer.title,
      partnerName = offer.partnerName,
      location = offer.place,
      price = offer.price,
      content = offer.content.map { contentBlockMapper.map(it) },
      mainButtonUrl = offer.grantUrl,
      mainButtonLinkPrivate = offer.isLinkPrivate,
    )
      .also {
        logger.logAlert(
          "${simpleClassName()}:",
          "Mapping offer from core to ui :\n from : $offer \n to : $it ",
        )
      }
  }
}
