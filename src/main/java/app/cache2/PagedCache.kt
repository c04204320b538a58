/*
 * Caches paged results per key and asks a suspend data source only for pages it does not yet hold.
 * getPagedData first empties the cache when asked to or when the requested key's entry is expired.
 * When updating, it then fetches the span of uncached pages and stores that result merged with the
 * old list under the key. Finally it slices the stored list down to the requested range.
 */
package app.cache2

import app.logging.OffsetList
import kotlin.math.max
import kotlin.math.min

class PagedCache<DataType : Any, CacheKeyType, Params>(
    private val defaultKey: CacheKeyType,
    private val lifeSpan: Long? = 3600 * 1000L, // 1 hour
    private val dataSource: suspend (params: Params?, pageNumber: IntRange) -> OffsetList<DataType>,
) {
    private val entries = mutableMapOf<CacheKeyType, CacheEntry<DataType>>()

    companion object

    class CacheEntry<T : Any>(
        val list: OffsetList<T>,
        private val creationDate: Long = System.currentTimeMillis(),
        private val lifeSpan: Long? = null
    ) {
        /**
         * Expires only once strictly more than lifeSpan ms have passed since creation; a null
         * lifeSpan never expires.
         */
        fun isExpired(): Boolean = lifeSpan != null && System.currentTimeMillis() - creationDate > lifeSpan
    }

    fun clear() = entries.clear()

    private fun isEntryExpired(map: Map<CacheKeyType, CacheEntry<DataType>>, key: CacheKeyType) =
        map[key]?.isExpired() ?: false


    suspend fun getPagedData(
        atPages: IntRange,
        params: Params? = null,
        key: CacheKeyType = defaultKey,
        update: Boolean = true,
        clearCache: Boolean = false,
    ): OffsetList<DataType> {

        // An expired entry for one key empties the map for every key, not just that one.
        if (clearCache || isEntryExpired(entries, key)) entries.clear()

        if (update) {
            entries.getOrPut(key) { CacheEntry(OffsetList(emptyList()), lifeSpan = lifeSpan) }
                .let { entry ->
                    // Only the pages that are not cached yet are requested
                    val pagesToRequest = atPages.minus(entry.list.indices)
                    if (pagesToRequest.isNotEmpty()) {
                        // The request is one contiguous range from the first to the last missing
                        // page, so cached pages in between are fetched again: with 0..9 requested
                        // and 3..5 cached, all of 0..9 is requested.
                        val updateForInterval =
                            dataSource(params, IntRange(pagesToRequest.first(), pagesToRequest.last()))

                        // The merged entry carries the same lifeSpan as the empty placeholder
                        // from getOrPut.
                        entries[key] = CacheEntry(updateForInterval.merge(entry.list), lifeSpan = lifeSpan)
                    }
                }
        }

        // When update is false and nothing was cached, this inserts an empty placeholder and the
        // result is empty.
        val currentEntry =
            entries.getOrPut(key) { CacheEntry(OffsetList(emptyList()), lifeSpan = lifeSpan) }

        // The slice is clamped to what is stored: with a stored offset of 4 and lastIndex 6,
        // requesting 2..8 slices 4..6 and reports offset 4.
        val startPosition = max(currentEntry.list.offset, atPages.first)

        return OffsetList(
            backingList = currentEntry.list.slice(
                IntRange(startPosition, min(currentEntry.list.lastIndex, atPages.last))
            ),
            expectedSize = currentEntry.list.expectedSize,
            offset = startPosition
        )
    }
}
