/*
 * Maps a REST grant to an amount block, or null when the grant mapper returns none; a missing
 * title becomes "_".
 */
package app.mapper2

import app.content.GrantAmountContentBlock
import fr.valvolio.labaz.data.network.model.block.RestGrant
import javax.inject.Inject

class GrantMapper @Inject constructor(
    private val grantRestMapper: app.mapper.GrantMapper,
) {
    fun map(restGrant: RestGrant): GrantAmountContentBlock? {
        return grantRestMapper.toGrant(restGrant)?.let {
            GrantAmountContentBlock(it, restGrant.titlePrefix, restGrant.title ?: "_", restGrant.eligibilityRulesLabel)
        }
    }

}
