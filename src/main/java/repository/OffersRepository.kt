package repository

import app.logging.OffsetList
import app.paging.Pages
import fr.valvolio.labaz.core.model.offer.Offer
import kotlinx.coroutines.flow.Flow

interface OffersRepository : GrantCache<OffersRepository.OffersRequest, OffsetList<Offer>> {
    fun getOffer(id: Offer.Id): Flow<Offer>

    /**
     * The offers at pages; reload marks a request for more offers, whose failure is a
     * [ReloadException].
     */
    data class OffersRequest(val pages: Pages, val reload: Boolean = false)

    object ReloadException : Exception()
}
