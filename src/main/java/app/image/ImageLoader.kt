package app.image

/**
 * What the app's memory callbacks need from an image loader: to pick up again after the network
 * or the memory state changed, and to release memory at a trim level.
 */
interface ImageLoader {
    /** Retries what failed while the loader could not work (offline, low memory). */
    fun refresh()

    /** Releases cached images as far as the ComponentCallbacks2 trim [level] asks. */
    fun trimMemory(level: Int)
}
