/*
 * Turns an offers block into an offers model holding one summary per offer.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.OffersContentBlock
import ui.contentblock.ContentBlockUiModel as ContentUiModel

/**
 * Maps an OffersContentBlock into an [ContentUiModel.OffersUiModel]
 */
class OffersUiMapper @Inject constructor(
    private val singleOfferMapper: OfferMapper
) {
    /**
     * Keeps the block's order, and an empty block gives a model with an empty list.
     */
    fun map(model: OffersContentBlock): ContentUiModel.OffersUiModel {
        return ContentUiModel.OffersUiModel(
            model.content.map {
                singleOfferMapper.mapSummary(it)
            }
        )
    }
}
