/*
 * Converts a REST content block into a ContentBlock by dispatching on its subtype to one injected
 * mapper per kind. map is the public entry point; leaf and node kinds go through private helpers,
 * and node containers may pass map back in so nested children run through the same dispatch. Every
 * mapper result that can be null is replaced by Spacer, so each call returns a non-null block.
 */
package app.blockmapping

import app.content.ContentBlock
import app.content.Spacer
import app.logging.Logger
import app.mapper2.AffiliationBlockMapper
import app.mapper2.ContestMapper
import app.mapper2.GrantDetailMapper
import app.mapper2.IconifiedContentMapper
import app.mapper2.OfferBlockMapper
import app.mapper2.OffersTeasingBlockMapper
import app.restmapper.ContentBlockListMapper
import app.restmapper.GrantsTeasingMapper
import app.restmapper.RestContainerMapper
import app.restmapper.RestPageMapper
import fr.valvolio.labaz.data.network.model.block.RestAffiliationBlock
import fr.valvolio.labaz.data.network.model.block.RestContainerBlock
import fr.valvolio.labaz.data.network.model.block.RestContainerBlock.Type
import fr.valvolio.labaz.data.network.model.block.RestContentBlock
import fr.valvolio.labaz.data.network.model.block.RestEventContest
import fr.valvolio.labaz.data.network.model.block.RestGrant
import fr.valvolio.labaz.data.network.model.block.RestGrantsTeasingBlock
import fr.valvolio.labaz.data.network.model.block.RestIconifiedContentBlock
import fr.valvolio.labaz.data.network.model.block.RestLeafBlock
import fr.valvolio.labaz.data.network.model.block.RestNodeBlock
import fr.valvolio.labaz.data.network.model.block.RestOfferBlock
import fr.valvolio.labaz.data.network.model.block.RestOffersTeasingBlock
import fr.valvolio.labaz.data.network.model.block.RestTextBlock
import fr.valvolio.labaz.data.network.model.block.RestUnidentifiedBlock
import textmapper.TextBlockMapper
import javax.inject.Inject

class ContentBlockMapper @Inject constructor(
    private val logger: Logger,
    private val bulletListMapper: RestContainerMapper,
    private val eventContestMapper: ContestMapper,
    private val grantMapper: GrantDetailMapper,
    private val grantsTeasingMapper: GrantsTeasingMapper,
    private val highlightedMapper: ContentBlockListMapper,
    private val infoMapper: IconifiedContentMapper,
    private val listMapper: RestPageMapper,
    private val offerMapper: OfferBlockMapper,
    private val offerTeasingMapper: OffersTeasingBlockMapper,
    private val referredMapper: AffiliationBlockMapper,
    private val textMapper: TextBlockMapper,
    private val unidentifiedMapper: UnidentifiedBlockRestMapper
) {
    /**
     * Content and Highlight containers receive ::map as their child-mapping callback, so nesting
     * is handled by recursion through this class; list containers get no callback and map their
     * items alone.
     */
    private fun mapContainerBlock(restContainerBlock: RestContainerBlock) = when (restContainerBlock.type) {
        Type.Content -> listMapper.mapContainer(
            restContainerBlock = restContainerBlock,
            contentBlockRestMapping = ::map
        )

        // A null from the highlight mapper becomes a Spacer, so a container whose mapping yields
        // nothing still takes a slot in the output.
        Type.Highlight -> highlightedMapper.mapAndDropEmptyText(
            restContainerBlock = restContainerBlock,
            contentBlockRestMapping = ::map
        ) ?: Spacer

        // Numbered and bulleted lists share one mapper, which is given only the container and
        // never the recursive callback.
        Type.NumberList, Type.BulletList -> bulletListMapper.map(
            restContainerBlock = restContainerBlock
        )
    }

    /**
     * Being a when expression with no else branch, it must cover every leaf subtype, so adding a
     * new one breaks compilation until a branch is added here; only the offer branch can yield
     * null and falls back to Spacer.
     */
    private fun mapLeafBlock(restLeafBlock: RestLeafBlock) = when (restLeafBlock) {
        is RestAffiliationBlock -> referredMapper.map(restAffiliationBlock = restLeafBlock)
        is RestOfferBlock -> offerMapper.map(rest = restLeafBlock) ?: Spacer
        is RestOffersTeasingBlock -> offerTeasingMapper.map(
            restOffersTeasingBlock = restLeafBlock
        )
        is RestGrantsTeasingBlock -> grantsTeasingMapper.map(restGrantsTeasingBlock = restLeafBlock)
        is RestTextBlock -> textMapper.map(restTextBlock = restLeafBlock)
    }

    /**
     * Iconified content is mapped directly, while containers are routed again by their type enum
     * in mapContainerBlock.
     */
    private fun mapNodeBlock(restNodeBlock: RestNodeBlock) = when (restNodeBlock) {
        is RestIconifiedContentBlock -> infoMapper.map(restIconifiedContent = restNodeBlock)
        is RestContainerBlock -> mapContainerBlock(restContainerBlock = restNodeBlock)
    }

    /**
     * Also used as the callback handed to container mappers, so call depth grows with the nesting
     * depth of the REST tree; grants that map to null turn into Spacer, and unidentified blocks go
     * to a mapper that logs and returns Spacer.
     */
    fun map(restContentBlock: RestContentBlock): ContentBlock = when (restContentBlock) {
        is RestEventContest -> eventContestMapper.map(restEventContest = restContentBlock)
        is RestGrant -> grantMapper.map(restGrant = restContentBlock) ?: Spacer
        is RestLeafBlock -> mapLeafBlock(restLeafBlock = restContentBlock)
        is RestNodeBlock -> mapNodeBlock(restNodeBlock = restContentBlock)
        is RestUnidentifiedBlock -> unidentifiedMapper.map(
            restUnidentifiedBlock = restContentBlock
        )
    }
}
