package app.diskcache

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/**
 * A [Cache] backed by a [DiskLruCache] whose entries each hold a metadata file and a data file.
 * Keys are stored as the MD5 hex of their UTF-8 bytes.
 */
class DiskCache(
    /** The maximum size of this cache. */
    val maxSize: Long,

    /** Directory to store the contents of this cache. */
    val directory: Path,

    override val fileSystem: FileSystem,

    cleanupDispatcher: CoroutineDispatcher,
) : Cache {

    /**
     * Each entry holds two values: index 0 is metadata and index 1 is data. The Snapshot and
     * Editor below rely on these indexes.
     */
    private val cache = DiskLruCache(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = cleanupDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2,
    )

    /**
     * MD5 hex gives a fixed 32-character lowercase key for input of any length, so long keys such
     * as URLs fit.
     */
    private fun hashKey(key: String) = key.encodeUtf8().md5().hex()

    /**
     * Returns null when the underlying cache has no entry for the hashed key.
     */
    override fun openSnapshot(key: String): Cache.Snapshot? = cache[hashKey(key)]?.let(::Snapshot)

    override fun edit(key: String): Cache.Editor? = cache.edit(hashKey(key))?.let(::Editor)

    private class Snapshot(private val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {
        override val metadata get() = snapshot.getSource(0)
        override val data get() = snapshot.getSource(1)

        override fun edit() = snapshot.edit()?.let(::Editor)

        override fun close() = snapshot.close()
    }

    /**
     * Writes go to the same indexes that Snapshot reads: newSink() to 0 and data to 1. Each read
     * of data calls newSink again.
     */
    private class Editor(private val editor: DiskLruCache.Editor) : Cache.Editor {
        override val data get() = editor.newSink(1)

        override fun newSink() = editor.newSink(0)

        /**
         * A successful commit is wrapped as a Snapshot, and a null result stays null.
         */
        override fun commit() = editor.commit()?.let(::Snapshot)

        override fun abort() = editor.abort()
    }
}
