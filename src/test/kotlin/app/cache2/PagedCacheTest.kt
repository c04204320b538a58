/*
 * Checks that PagedCache fetches only the pages it does not already hold. The loader slices a
 * ten-letter list and records every range it is asked for.
 */
package app.cache2

import app.logging.OffsetList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PagedCacheTest {
    private val all = ('a'..'j').map(Char::toString)
    private val requested = mutableListOf<IntRange>()
    private val cache = PagedCache<String, Unit, Boolean>(defaultKey = Unit) { _, pages ->
        requested += pages
        // expectedSize gives the full list's size of 10 beyond the fetched pages, and offset
        // places the slice at its first index.
        OffsetList(all.slice(pages), expectedSize = all.size, offset = pages.first)
    }

    @Test
    fun asksOnlyForTheMissingPagesAndKeepsTheCachedOnes() = runBlocking {
        assertEquals(listOf("a", "b"), cache.getPagedData(0..1).toList())

        val more = cache.getPagedData(0..3)

        // The request for 0..3 reaches the loader only as 2..3, because 0..1 is served from the
        // cache.
        assertEquals(listOf(0..1, 2..3), requested)
        assertEquals(listOf("a", "b", "c", "d"), more.toList())
        assertEquals(10, more.expectedSize)
    }
}
