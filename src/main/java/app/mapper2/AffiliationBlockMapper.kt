/*
 * Maps an affiliation block to a referred-content block built from two empty strings, whatever the
 * input holds.
 */
package app.mapper2

import app.content.ReferredContentBlock
import fr.valvolio.labaz.data.network.model.block.RestAffiliationBlock
import javax.inject.Inject

class AffiliationBlockMapper @Inject constructor() {

    fun map(restAffiliationBlock: RestAffiliationBlock): ReferredContentBlock {
        return ReferredContentBlock("", "")
    }
}
