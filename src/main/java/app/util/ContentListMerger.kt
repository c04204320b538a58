package app.util

import app.content.ContentBlock
import app.content.ListContentBlock

object ContentListMerger {
    /**
     * Joins each run of adjacent list blocks into one list block; other blocks keep their place.
     */
    fun merge(blocks: List<ContentBlock>): List<ContentBlock> {
        val merged = arrayListOf<ContentBlock>()
        for (block in blocks) {
            val previous = merged.lastOrNull()
            if (block is ListContentBlock && previous is ListContentBlock) {
                merged[merged.lastIndex] = ListContentBlock(previous.content + block.content)
            } else {
                merged.add(block)
            }
        }
        return merged
    }
}
