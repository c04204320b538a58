package app.network

/**
 * Watches whether the device has a usable network, and tells its listener when that changes.
 */
interface NetworkObserver {
    /** Whether the device is online now. */
    fun isConnected(): Boolean

    /** Stops watching; the listener is not called any more. */
    fun shutdown()

    /** Told each time the device goes online or offline. */
    fun interface NetworkObserverListener {
        fun onConnectivityChanged(connected: Boolean)
    }
}
