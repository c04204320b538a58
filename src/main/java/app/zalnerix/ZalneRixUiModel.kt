/*
 * Offer list state: the offers plus a status used while paginating.
 */
package app.zalnerix

import app.logging.OffsetList
import ui.contentblock.ContentBlockUiModel
import uimodel.StatusUiModel

data class ZalneRixUiModel(
    val offers: OffsetList<ContentBlockUiModel.OfferUiModel>,
    val paginationWaiter: StatusUiModel
)
