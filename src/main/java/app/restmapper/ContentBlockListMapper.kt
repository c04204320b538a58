/*
 * Converts a REST container's children into a ContentGroup with a caller-supplied mapping. It
 * drops text blocks whose text is empty and returns null when nothing is left.
 */
package app.restmapper

import app.content.ContentBlock
import app.content.ContentGroup
import app.content.TextContentBlock
import fr.valvolio.labaz.data.network.model.block.RestContainerBlock
import fr.valvolio.labaz.data.network.model.block.RestContentBlock
import javax.inject.Inject

class ContentBlockListMapper @Inject constructor() {
    fun mapAndDropEmptyText(
        restContainerBlock: RestContainerBlock,
        contentBlockRestMapping: (RestContentBlock) -> ContentBlock): ContentGroup? {

        val result = restContainerBlock.children
                .map(contentBlockRestMapping)
                .filterNot {
                    // A block is dropped only when it is a TextContentBlock whose text is non-null
                    // and zero-length. Null text and other block types are kept.
                    val textContentBlock = it as? TextContentBlock
                    val text = textContentBlock?.text
                    textContentBlock != null && text != null && text.isEmpty()
                }

        // For example, one empty text block plus one non-text block gives a one-item group, while
        // two empty text blocks give null.
        return if (result.isNotEmpty()) {
            return ContentGroup(
                content = result
            )
        } else null

    }
}
