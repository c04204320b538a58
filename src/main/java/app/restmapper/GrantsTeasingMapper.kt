package app.restmapper

import app.content.GrantsTeasingContentBlock
import fr.valvolio.labaz.data.network.model.block.RestGrantsTeasingBlock

class GrantsTeasingMapper {
    fun map(restGrantsTeasingBlock: RestGrantsTeasingBlock): GrantsTeasingContentBlock {
        return GrantsTeasingContentBlock(
            emptyList()
        )
    }
}
