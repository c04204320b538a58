/*
 * Chooses how network status is watched. create checks for the system service and the permission
 * before it builds the callback-backed observer, and that observer's constructor registers its
 * callback at once. Each callback event scans all networks again and passes the combined online
 * state to the listener. The callback stays registered until shutdown is called.
 */
package app.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.core.content.ContextCompat
import app.logging.Logger
import app.network.NetworkObserver.NetworkObserverListener

/**
 * Makes the network observer: one backed by the ConnectivityManager, or, when the system service
 * is missing or the app may not watch the network, a [NoopNetworkObserver] (logged to [logger]).
 */
object NetworkObserverFactory {
    private const val TAG = "NetworkObserver"

    fun create(context: Context, listener: NetworkObserverListener, logger: Logger?): NetworkObserver {
        val connectivityManager = ContextCompat.getSystemService(context, ConnectivityManager::class.java)
        // Registering a network callback needs ACCESS_NETWORK_STATE, so without it the no-op
        // observer is returned, it reports online, and the listener is never called.
        if (connectivityManager == null ||
            ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE) !=
            android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            logger?.logNotice(TAG, "Unable to watch the network status; it is assumed online.")
            return NoopNetworkObserver()
        }
        // The constructor registers the callback, so an exception thrown by registration surfaces
        // here and also yields the no-op observer.
        return try {
            ConnectivityNetworkObserver(connectivityManager, listener)
        } catch (e: Exception) {
            logger?.logWarnWithCause(TAG, e, "Unable to register the network callback.")
            NoopNetworkObserver()
        }
    }

    /** Follows every network that has internet access; online while any of them is. */
    @SuppressLint("MissingPermission")
    private class ConnectivityNetworkObserver(
        private val connectivityManager: ConnectivityManager,
        private val listener: NetworkObserverListener,
    ) : NetworkObserver {
        /**
         * Kept in a field so that shutdown unregisters the same callback instance that init
         * registered.
         */
        private val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = onChanged(network, true)

            override fun onLost(network: Network) = onChanged(network, false)
        }

        init {
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build()
            // From here until shutdown, the listener may be called whenever a network with
            // internet capability appears or is lost.
            connectivityManager.registerNetworkCallback(request, callback)
        }

        override fun isConnected(): Boolean =
            connectivityManager.allNetworks.any { it.isOnline() }

        override fun shutdown() {
            connectivityManager.unregisterNetworkCallback(callback)
        }

        /** A lost network may leave another one online, so all networks are checked again. */
        private fun onChanged(network: Network, available: Boolean) {
            // The event's own network is judged by the event, and every other network by its
            // current capabilities. Example: wifi is lost while mobile still has internet; the
            // wifi entry counts as false, mobile's isOnline is true, and the listener gets true.
            val connected = connectivityManager.allNetworks.any {
                if (it == network) available else it.isOnline()
            }
            // Called on every event even when the combined state has not changed; a second network
            // appearing while already online reports true again.
            listener.onConnectivityChanged(connected)
        }

        /**
         * Null capabilities count as offline.
         */
        private fun Network.isOnline(): Boolean =
            connectivityManager.getNetworkCapabilities(this)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }
}
