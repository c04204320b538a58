package app.diskcache

import java.io.Closeable
import okio.FileSystem
import okio.Sink
import okio.Source

/**
 * A cache of entries on disk, each holding a metadata value and a data value under a string key.
 */
interface Cache {

    /** The file system the entries are stored on. */
    val fileSystem: FileSystem

    /** A reader of the entry for [key], or null when there is none; it must be closed. */
    fun openSnapshot(key: String): Snapshot?

    /** A writer of the entry for [key], or null when another edit of it is in progress. */
    fun edit(key: String): Editor?

    /**
     * A read handle of one entry. Its values stay readable until it is closed.
     */
    interface Snapshot : Closeable {
        val metadata: Source
        val data: Source

        /** A writer of this entry, or null when the entry changed since this snapshot. */
        fun edit(): Editor?
    }

    /**
     * A write handle of one entry. Nothing it writes is visible before [commit].
     */
    interface Editor {
        /** Where the data value is written. */
        val data: Sink

        /** Where the metadata value is written. */
        fun newSink(): Sink

        /** Publishes the written values and returns a snapshot of them, or null on failure. */
        fun commit(): Snapshot?

        /** Drops the written values. */
        fun abort()
    }
}
