package app.network

/**
 * Observer used when network observation is off: it always reports the device online and never
 * calls a listener.
 */
class NoopNetworkObserver : NetworkObserver {
    override fun isConnected(): Boolean = true

    override fun shutdown() = Unit
}
