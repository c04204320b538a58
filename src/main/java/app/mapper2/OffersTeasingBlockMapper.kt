/*
 * Maps every offers-teasing block to the single EmptyContentBlock object, whatever the block
 * contains.
 */
package app.mapper2

import app.content.EmptyContentBlock
import fr.valvolio.labaz.data.network.model.block.RestOffersTeasingBlock
import javax.inject.Inject

class OffersTeasingBlockMapper @Inject constructor() {

    fun map(restOffersTeasingBlock: RestOffersTeasingBlock): EmptyContentBlock {
        return EmptyContentBlock
    }

}
