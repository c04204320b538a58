/*
 * Wraps a list block into a list UI model whose items are mapped by the caller's function.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.ContentBlock
import app.content.ListContentBlock
import ui.contentblock.ContentBlockUiModel as ContentUiModel

/**
 * Transform the content of the [ListContentBlock] into a [ContentUiModel.ListContentUiModel]
 */
class ListContentUiMapper @Inject constructor() {

    fun map(
        listContentBlock: ListContentBlock,
        contentBlockMapping: (ContentBlock) -> ContentUiModel
    ): ContentUiModel.ListContentUiModel {
        // Has no mapping of its own: the types of the items come wholly from the supplied
        // function.
        return ContentUiModel.ListContentUiModel(listContentBlock.map(
            contentBlockMapping
        ))
    }
}
