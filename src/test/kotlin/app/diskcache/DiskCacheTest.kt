/*
 * Tests DiskCache's size-based eviction and snapshot isolation in a temporary directory on the
 * real file system. put writes one metadata byte and the data through an editor, commits, and then
 * runs any cleanup the cache scheduled on the test dispatcher. read opens a snapshot and returns
 * its data as text, or null when the key is absent.
 */
package app.diskcache

import java.nio.file.Files
import kotlinx.coroutines.test.StandardTestDispatcher
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Past its maximum size the cache drops the least recently used entry and keeps the others; an
 * open snapshot reads its own value after a new one is committed.
 */
@RunWith(RobolectricTestRunner::class)
class DiskCacheTest {
    private val dispatcher = StandardTestDispatcher()
    /**
     * Small enough that two of the entries written below fit and a third does not.
     */
    private val cache = DiskCache(
        maxSize = 10,
        directory = Files.createTempDirectory("disk-cache").toOkioPath(),
        fileSystem = FileSystem.SYSTEM,
        cleanupDispatcher = dispatcher,
    )

    private fun put(key: String, data: String) {
        val editor = cache.edit(key)!!
        editor.newSink().buffer().use { it.writeUtf8("m") }
        editor.data.buffer().use { it.writeUtf8(data) }
        editor.commit()!!.close()
        // Cleanup runs on the test dispatcher, so eviction only happens when the scheduler is
        // advanced here, before the next step of the test.
        dispatcher.scheduler.advanceUntilIdle()
    }

    private fun read(key: String) = cache.openSnapshot(key)?.use { it.data.buffer().use { data -> data.readUtf8() } }

    @Test
    fun leastRecentlyUsedEntryIsDropped() {
        put("https://a.example/1", "aaaa")
        put("https://b.example/2", "bbbb")
        // Reading a marks it as recently used, which leaves b as the least recently used entry
        // when c arrives.
        assertEquals("aaaa", read("https://a.example/1"))

        put("https://c.example/3", "cccc")

        assertNull(read("https://b.example/2"))
        assertEquals("aaaa", read("https://a.example/1"))
        assertEquals("cccc", read("https://c.example/3"))
    }

    @Test
    fun openSnapshotKeepsItsValueAcrossACommit() {
        put("https://a.example/1", "aaaa")
        // Held open across the rewrite below; it must still read the value it was opened on.
        val snapshot = cache.openSnapshot("https://a.example/1")!!

        put("https://a.example/1", "bbbb")

        assertEquals("aaaa", snapshot.use { it.data.buffer().use { data -> data.readUtf8() } })
        assertEquals("bbbb", read("https://a.example/1"))
    }
}
