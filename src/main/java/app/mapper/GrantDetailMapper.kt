/*
 * Assembles GrantDetails from one REST grant by combining three mappers: one for the grant itself,
 * one for an amount block and one for the grant's content blocks.
 */
package app.mapper

import app.blockmapping.ContentBlockMapper
import app.mapper2.GrantMapper as GrantAmountContentBlockMapper
import app.model2.GrantDetails
import app.util.UrlParser.parse as toUrl
import fr.valvolio.labaz.data.network.model.block.RestGrant
import javax.inject.Inject

class GrantDetailMapper @Inject constructor(
    private val grantRestMapper: GrantMapper,
    private val grantAmountContentBlockRestMapper: GrantAmountContentBlockMapper,
    private val contentBlockRestMapper: ContentBlockMapper,
) {
    fun toGrantDetail(restGrant: RestGrant): GrantDetails =
        with(restGrant) {
            GrantDetails(
                grant = requireNotNull(grantRestMapper.toGrant(this)),
                url = extlinkUrl?.let(::toUrl),
                isLinkPrivate = extlinkPrivate,
                contentBlocks =
                    listOf(requireNotNull(grantAmountContentBlockRestMapper.map(this)))
                        .plus(content.map { contentBlockRestMapper.map(it) }),
            )
        }
}
