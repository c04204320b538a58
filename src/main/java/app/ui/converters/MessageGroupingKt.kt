/*
 * Holds two order-preserving transforms over content blocks. flatten replaces each
 * ListContentBlock with its elements, one level deep. groupAdjacent collapses each run of
 * consecutive grant blocks into one teasing block.
 */
package app.ui.converters

import app.content.ContentElement as ContentBlock2
import app.content.GrantContentBlock
import app.content.GrantsTeasingContentBlock
import app.content.ListContentBlock

// Expands list blocks into their items
fun List<ContentBlock2>.flatten(): List<ContentBlock2> {
    val out = arrayListOf<ContentBlock2>()
    forEach {
        if (it is ListContentBlock) {
            // Elements are added as they are, so a ListContentBlock nested inside another is not
            // expanded.
            out.addAll(it)
        } else {
            out.add(it)
        }
    }
    return out
}

// Merges each run of adjacent grant blocks into a single teasing block
fun List<ContentBlock2>.groupAdjacent(): List<ContentBlock2> {
    val groupFactory: (List<GrantContentBlock>) -> ContentBlock2 = { group -> GrantsTeasingContentBlock(group) }

    val messages = arrayListOf<ContentBlock2>()
    var currentGroup: ArrayList<GrantContentBlock> = arrayListOf()

    for (message in this) {
        if (message is GrantContentBlock) {
            currentGroup.add(message)
        } else {
            if (currentGroup.isNotEmpty()) {
                messages.add(groupFactory.invoke(currentGroup))
                // A fresh list is started instead of clearing this one, so the list already passed
                // to the teasing block stays unchanged.
                currentGroup = arrayListOf()
            }
            messages.add(message)
        }
    }

    // This flushes a run that ends the input: [A, G1, G2] becomes [A, Teasing(G1, G2)].
    if (currentGroup.isNotEmpty()) {
        messages.add(groupFactory.invoke(currentGroup))
    }

    return messages
}
