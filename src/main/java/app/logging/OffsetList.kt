package app.logging

import kotlin.math.min

/**
 * A readonly [List] implementation that allows an offset to be specified for the elements in the
 * backing list such that [contains] and [indices] can be used to check for the membership of a
 * subset of some larger list.
 *
 * Additionally this class can be used to easily [merge] multiple lists that represent subsets of a
 * complete collection.
 *
 * @param backingList the backing list for this data
 * @param offset the offset of elements in the backing list
 */
class OffsetList<E : Any>(
    private val backingList: List<E>,
    val expectedSize: Int = backingList.size,
    val offset: Int = 0,
) : List<E> by backingList {

    private fun mergeInto(mutableList: MutableList<E?>, other: OffsetList<out E>, minOffset: Int) {
        other.backingList.forEachIndexed { index, e ->
            val i = index - minOffset + other.offset
            if (mutableList.getOrNull(i) == null) {
                if (i < mutableList.size) mutableList[i] = e else mutableList.add(e)
            }
        }
    }

    /**
     * True once the elements reach the end of the full collection: offset 10, size 5, expectedSize
     * 15 gives 15 >= 15.
     */
    val isFilled: Boolean
        get() = offset + size >= expectedSize

    val indices: IntRange
        get() = IntRange(offset, lastIndex)

    val lastIndex: Int
        get() = size - 1 + offset

    /**
     * Index is absolute within the full collection; with offset 10, get(10) returns the first
     * backing element.
     */
    override fun get(index: Int): E {
        return backingList[index - offset]
    }

    override fun indexOf(element: E): Int {
        return backingList.indexOf(element) + offset
    }

    override fun lastIndexOf(element: E): Int {
        return backingList.lastIndexOf(element) + offset
    }

    /**
     * The iterator start is also an absolute index and is shifted by offset.
     */
    override fun listIterator(index: Int): ListIterator<E> {
        return backingList.listIterator(index - offset)
    }

    override fun subList(fromIndex: Int, toIndex: Int): List<E> {
        return backingList.subList(fromIndex - offset, toIndex - offset)
    }

    fun merge(other: OffsetList<out E>): OffsetList<E> {
        val minOffset = min(offset, other.offset)
        val mutableList = mutableListOf<E?>()
        for (i in 0 until offset - minOffset) mutableList.add(i, null)
        backingList.forEachIndexed { i, e ->
            mutableList.add(i - minOffset + offset, e)
        }
        mergeInto(mutableList, other, minOffset)
        // The merged list takes the smaller offset, keeps this list's expectedSize, and drops
        // empty slots.
        return OffsetList(
            mutableList.filterNotNull(),
            expectedSize,
            minOffset,
        )
    }

    @SafeVarargs
    constructor(vararg elements: E) : this(elements.asList())
}
