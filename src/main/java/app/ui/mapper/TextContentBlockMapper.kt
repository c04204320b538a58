/*
 * Routes a text content block to the mapper for its concrete kind and returns that mapper's result
 * as a TextUiModel.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.Header3 as Header3ContentBlock
import app.content.LargeTitleContentBlock
import app.content.TextContentBlock
import app.content.TextModel
import app.content.Title1ContentBlock
import app.content.Title2ContentBlock
import ui.contentblock.TextUiModel

class TextContentBlockMapper @Inject constructor(
    private val bodyMapper: TextUiMapper,
    private val largeTitleMapper: LargeTitleMapper,
    private val title1Mapper: Title1Mapper,
    private val title2Mapper: Title2Mapper,
    private val title3Mapper: Title3Mapper,
) {
    fun map(textContentBlock: TextContentBlock): TextUiModel {
        // The when has no else branch, so it compiles only while these five kinds cover every
        // TextContentBlock; adding a kind needs a new branch and an injected mapper.
        return when(textContentBlock) {
            is Title1ContentBlock -> title1Mapper.map(textContentBlock)
            is Title2ContentBlock -> title2Mapper.map(textContentBlock)
            is Header3ContentBlock -> title3Mapper.map(textContentBlock)
            is TextModel -> bodyMapper.map(textContentBlock)
            is LargeTitleContentBlock -> largeTitleMapper.map(textContentBlock)
        }
    }
}
