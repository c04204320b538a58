package app.diskcache

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path
import okio.Sink
import okio.Source

/**
 * A size-bounded cache of entries in [directory], each made of [valueCount] files named after its
 * key ("key.0", "key.1", ...). An edit writes ".tmp" files that commit moves over the clean ones,
 * so a reader never sees a half-written value. Once the total size exceeds [maxSize], the least
 * recently used entries are removed on [cleanupDispatcher]; an entry that is still being read is
 * removed when its last snapshot closes. The order of use is kept in memory: on opening, entries
 * are ordered by the time their files were last written. A directory written under another
 * [appVersion] or [valueCount] is emptied.
 */
class DiskLruCache(
    private val fileSystem: FileSystem,
    private val directory: Path,
    cleanupDispatcher: CoroutineDispatcher,
    private val maxSize: Long,
    private val appVersion: Int,
    private val valueCount: Int,
) {
    private val entries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    private val cleanupScope = CoroutineScope(SupervisorJob() + cleanupDispatcher.limitedParallelism(1))
    private var size = 0L
    private var initialized = false

    internal inner class Entry(val key: String) {
        val lengths = LongArray(valueCount)
        var readable = false
        var zombie = false
        var editor: Editor? = null
        var readers = 0
        var sequenceNumber = 0L

        fun cleanFile(index: Int) = directory / "$key.$index"
        fun dirtyFile(index: Int) = directory / "$key.$index.tmp"
    }

    /**
     * A reader of the entry for [key], or null when it is absent, unfinished or being removed.
     */
    @Synchronized
    operator fun get(key: String): Snapshot? {
        initialize(key)
        val entry = entries[key] ?: return null
        if (!entry.readable || entry.zombie) return null
        entry.readers++
        return Snapshot(entry, entry.sequenceNumber)
    }

    /**
     * A writer of the entry for [key], or null when it is already being edited or removed.
     */
    fun edit(key: String): Editor? = edit(key, ANY_SEQUENCE_NUMBER)

    @Synchronized
    private fun edit(key: String, expectedSequenceNumber: Long): Editor? {
        initialize(key)
        var entry = entries[key]
        if (expectedSequenceNumber != ANY_SEQUENCE_NUMBER && entry?.sequenceNumber != expectedSequenceNumber) return null
        if (entry?.editor != null || entry?.zombie == true) return null
        if (entry == null) {
            entry = Entry(key)
            entries[key] = entry
        }
        return Editor(entry).also { entry.editor = it }
    }

    private fun initialize(key: String) {
        require(LEGAL_KEY.matches(key)) { "keys must match $LEGAL_KEY: \"$key\"" }
        if (initialized) return
        initialized = true
        fileSystem.createDirectories(directory)
        val versionFile = directory / VERSION_FILE
        val version = "$appVersion $valueCount"
        val stored = if (fileSystem.exists(versionFile)) fileSystem.read(versionFile) { readUtf8() } else null
        if (stored != version) {
            fileSystem.list(directory).forEach(fileSystem::deleteRecursively)
            fileSystem.write(versionFile) { writeUtf8(version) }
            return
        }
        val files = fileSystem.list(directory).filter { it.name != VERSION_FILE }
        files.filter { it.name.endsWith(".tmp") }.forEach(fileSystem::delete)
        files.filterNot { it.name.endsWith(".tmp") }
            .groupBy { it.name.substringBeforeLast('.') }
            .map { (key, paths) ->
                val complete = paths.size == valueCount && (0 until valueCount).all { directory / "$key.$it" in paths }
                if (!complete) paths.forEach(fileSystem::delete)
                key to complete
            }
            .filter { it.second }
            .map { (key, _) -> Entry(key) }
            .sortedBy { entry -> (0 until valueCount).maxOf { lastModified(entry.cleanFile(it)) } }
            .forEach { entry ->
                for (index in 0 until valueCount) {
                    entry.lengths[index] = fileSystem.metadata(entry.cleanFile(index)).size ?: 0L
                }
                entry.readable = true
                size += entry.lengths.sum()
                entries[entry.key] = entry
            }
        scheduleTrim()
    }

    private fun lastModified(path: Path) = fileSystem.metadata(path).lastModifiedAtMillis ?: 0L

    private fun scheduleTrim() {
        if (size <= maxSize) return
        cleanupScope.launch {
            synchronized(this@DiskLruCache) {
                while (size > maxSize) {
                    val eldest = entries.values.firstOrNull { it.editor == null && !it.zombie } ?: break
                    removeEntry(eldest)
                }
            }
        }
    }

    /**
     * Deletes the entry's files, or only marks it while it is read or edited: the last snapshot
     * or the editor then removes it.
     */
    private fun removeEntry(entry: Entry) {
        if (entry.readers > 0 || entry.editor != null) {
            entry.zombie = true
            return
        }
        for (index in 0 until valueCount) {
            fileSystem.delete(entry.cleanFile(index))
            fileSystem.delete(entry.dirtyFile(index))
        }
        size -= entry.lengths.sum()
        entries.remove(entry.key)
    }

    /**
     * A read handle of one entry's values; it keeps them on disk until it is closed.
     */
    inner class Snapshot internal constructor(
        private val entry: Entry,
        private val sequenceNumber: Long,
    ) : Closeable {
        private var closed = false

        // Opened now, so a later commit that moves new files over the clean ones leaves these
        // reading the values this snapshot was taken of.
        private val sources = List(valueCount) { fileSystem.source(entry.cleanFile(it)) }

        fun getSource(index: Int): Source = sources[index]

        /** A writer of this entry, or null when the entry changed since this snapshot. */
        fun edit(): Editor? = edit(entry.key, sequenceNumber)

        override fun close() {
            synchronized(this@DiskLruCache) {
                if (closed) return
                closed = true
                sources.forEach(Source::close)
                entry.readers--
                if (entry.zombie) removeEntry(entry)
            }
        }
    }

    /**
     * A write handle of one entry. A new entry needs every value written before commit.
     */
    inner class Editor internal constructor(private val entry: Entry) {
        private val written = BooleanArray(valueCount)
        private var done = false

        @Synchronized
        fun newSink(index: Int): Sink {
            check(!done) { "editor is closed" }
            written[index] = true
            return fileSystem.sink(entry.dirtyFile(index))
        }

        /**
         * Moves the written values in place and returns a snapshot of the entry, or null when a
         * new entry lacks a value or the entry was removed meanwhile.
         */
        fun commit(): Snapshot? = synchronized(this@DiskLruCache) {
            check(!done) { "editor is closed" }
            if (!entry.readable && !written.all { it }) {
                finish(success = false)
                return null
            }
            finish(success = true)
            if (entry.zombie) return null
            entry.readers++
            Snapshot(entry, entry.sequenceNumber).also { scheduleTrim() }
        }

        fun abort() = synchronized(this@DiskLruCache) {
            check(!done) { "editor is closed" }
            finish(success = false)
        }

        private fun finish(success: Boolean) {
            done = true
            for (index in 0 until valueCount) {
                val dirty = entry.dirtyFile(index)
                if (success && written[index] && fileSystem.exists(dirty)) {
                    val clean = entry.cleanFile(index)
                    fileSystem.atomicMove(dirty, clean)
                    val length = fileSystem.metadata(clean).size ?: 0L
                    size += length - entry.lengths[index]
                    entry.lengths[index] = length
                } else {
                    fileSystem.delete(dirty)
                }
            }
            entry.editor = null
            if (success) {
                entry.readable = true
                entry.sequenceNumber++
            }
            if (entry.zombie) removeEntry(entry)
            else if (!entry.readable) entries.remove(entry.key)
        }
    }

    private companion object {
        const val VERSION_FILE = "version"
        const val ANY_SEQUENCE_NUMBER = -1L
        val LEGAL_KEY = Regex("[a-z0-9_-]{1,120}")
    }
}
