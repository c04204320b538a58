/*
 * Turns a RestGrantsTeasingBlock into a GrantsTeasingContentBlock for the app's content model.
 */
package app.restmapper

import app.content.GrantsTeasingContentBlock
import fr.valvolio.labaz.data.network.model.block.RestGrantsTeasingBlock
import javax.inject.Inject

class GrantsTeasingMapper @Inject constructor() {
    fun map(restGrantsTeasingBlock: RestGrantsTeasingBlock): GrantsTeasingContentBlock {
        return GrantsTeasingContentBlock(
            emptyList()
        )
    }
}
