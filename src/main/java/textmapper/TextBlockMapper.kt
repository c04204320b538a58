/*
 * Picks the mapper for a REST text block by its type and returns that mapper's result. Heading1,
 * Heading2 and Title each have their own mapper, while Paragraph and BulletPoint share
 * ParagraphMapper.
 */
package textmapper

import app.content.TextContentBlock
import fr.valvolio.labaz.data.network.model.block.RestTextBlock
import javax.inject.Inject

class TextBlockMapper @Inject constructor(
    private val header1RestMapper: Header1Mapper,
    private val header2RestMapper: Header2Mapper,
    private val paragraphRestMapper: ParagraphMapper,
    private val titleRestMapper: TitleMapper,
) {

    fun map(restTextBlock: RestTextBlock): TextContentBlock {
        // The when has no else branch, so a new Type value will not compile until it is routed
        // here.
        return when (restTextBlock.type) {
            RestTextBlock.Type.Heading1 -> header1RestMapper.map(restTextBlock)
            RestTextBlock.Type.Paragraph,
            RestTextBlock.Type.BulletPoint,
            -> paragraphRestMapper.map(restTextBlock)
            RestTextBlock.Type.Heading2 -> header2RestMapper.map(restTextBlock)
            RestTextBlock.Type.Title -> titleRestMapper.map(restTextBlock)
        }
    }
}
