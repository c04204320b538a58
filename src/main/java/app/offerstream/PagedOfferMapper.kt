package app.offerstream

import app.logging.OffsetList
import app.ui.mapper.OfferMapper
import app.zalnerix.ZalneRixUiModel
import fr.valvolio.labaz.core.model.offer.Offer
import javax.inject.Inject
import uimodel.StatusUiModel

/**
 * Maps the offers loaded so far into the catalog's model. The offers keep their offset and
 * expected size, and the pagination loader is shown (EmptyStatus, which asks for the next page
 * once reached) until every offer of the catalog is loaded; then nothing is shown (LoadingStatus).
 */
class PagedOfferMapper @Inject constructor() {
    private val offerMapper = OfferMapper()

    fun map(offers: OffsetList<Offer>): ZalneRixUiModel = ZalneRixUiModel(
        offers = OffsetList(offers.map(offerMapper::mapOffer), offers.expectedSize, offers.offset),
        paginationWaiter = if (offers.isFilled) StatusUiModel.LoadingStatus else StatusUiModel.EmptyStatus,
    )
}
