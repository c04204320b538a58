/*
 * Wraps a content group into a highlight by mapping each child with a function supplied by the
 * caller, then logs the input and the result at debug level.
 */
package app.ui.mapper

import javax.inject.Inject
import app.content.ContentBlock
import app.content.ContentGroup
import app.logging.Logger
import ui.contentblock.ContentBlockUiModel as ContentUiModel

/**
 * Transform the content of the [ContentGroup] into a [ContentUiModel.Highlight]
 */
class HighlightedParagraphUiMapper @Inject constructor(
    private val logger: Logger
) {
    fun map(
        contentBlock: ContentGroup,
        contentBlockMapping: (ContentBlock) -> ContentUiModel
    ): ContentUiModel.Highlight {
        // Children go through the passed-in mapping in their original order, so groups nested
        // inside groups are handled by whatever dispatcher the caller provides.
        val highlight = ContentUiModel.Highlight(contentBlock.content.map {
            contentBlockMapping(it)
        })
        logger.logDebug("GRANTDETAILSFEATURE contentBlock-to-UiModel elementary mapper ContentUiModelHighlightedTextMapper is transforming $contentBlock into $highlight")
        return highlight
    }
}
