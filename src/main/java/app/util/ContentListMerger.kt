package app.util

import app.content.ContentBlock
import app.content.ListContentBlock
import app.content.OffersContentBlock

object ContentListMerger {
    /**
     * Joins each run of adjacent list blocks into one list block, and each run of adjacent offers
     * into one offers block; other blocks keep their place.
     */
    fun merge(blocks: List<ContentBlock>): List<ContentBlock> {
        val merged = arrayListOf<ContentBlock>()
        for (block in blocks) {
            val previous = merged.lastOrNull()
            if (block is ListContentBlock && previous is ListContentBlock) {
                merged[merged.lastIndex] = ListContentBlock(previous.content + block.content)
            } else if (block is OffersContentBlock.OfferContentBlock && previous is OffersContentBlock) {
                merged[merged.lastIndex] = OffersContentBlock(previous.content + block)
            } else if (block is OffersContentBlock.OfferContentBlock) {
                merged.add(OffersContentBlock(listOf(block)))
            } else {
                merged.add(block)
            }
        }
        return merged
    }
}
