/*
 * Maps a REST container into a bullet list. The container's type picks numbered or dot bullets.
 * Each child that is a RestTextBlock goes through TextBlockMapper, in its original order, while
 * every other child is logged through the injected Logger and skipped.
 */
package app.restmapper

import app.content.BulletListContentBlock
import app.content.TextContentBlock
import app.logging.Logger
import app.logging.tags.httpTag
import fr.valvolio.labaz.data.network.model.block.RestContainerBlock
import fr.valvolio.labaz.data.network.model.block.RestTextBlock
import textmapper.TextBlockMapper
import javax.inject.Inject

class RestContainerMapper @Inject constructor(
    private val logger: Logger,
    private val textContentBlockRestMapper: TextBlockMapper
) {
    fun map(restContainerBlock: RestContainerBlock): BulletListContentBlock {
        // Only NumberList gives numbered bullets; every other container type falls back to dots.
        val bulletType: BulletListContentBlock.BulletType = when (restContainerBlock.type) {
            RestContainerBlock.Type.NumberList -> BulletListContentBlock.BulletType.Number
            else -> BulletListContentBlock.BulletType.Dot
        }

        return BulletListContentBlock(
            content = mapChildren(restContainerBlock),
            bulletType = bulletType
        )
    }

    // Only text children are kept; any other child is logged and skipped.
    private fun mapChildren(container: RestContainerBlock): List<TextContentBlock> =
        container.children.mapNotNull { child ->
            if (child !is RestTextBlock) {
                // The message is logged at info level with the container's type and the skipped
                // child, so one unexpected child does not stop the rest of the list from being
                // mapped.
                logger.logInfo(
                    httpTag(container),
                    "A child of rest container ${container.type} was not a RestTextBlock and so was ignored : $child."
                )
                // Returning null makes mapNotNull leave this child out, so a container with no
                // text children gives an empty bullet list.
                null
            } else {
                textContentBlockRestMapper.map(child)
            }
        }
}
