/*
 * Passes system memory-trim and connectivity callbacks on to an image loader that it holds only
 * weakly, and tears itself down once that loader has been collected. Construction picks either a
 * real or a no-op network observer and records the starting connectivity. register must be called
 * before any component callbacks arrive. unregister can be reached from the trim, configuration
 * and connectivity paths, but an atomic flag lets its work run at most once.
 */
package app.memory

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import app.image.ImageLoader
import app.network.NetworkObserver
import app.network.NetworkObserver.NetworkObserverListener
import app.network.NetworkObserverFactory
import app.network.NoopNetworkObserver
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

internal class ImageLoaderMemoryCallbacks(
  imageLoader: ImageLoader,
  private val context: Context,
  isNetworkObserverEnabled: Boolean,
) : ComponentCallbacks2,
  NetworkObserverListener {
  /**
   * Weak so that these callbacks, which stay registered on the context, do not keep the loader
   * alive.
   */
  private val imageLoaderRef: WeakReference<ImageLoader> = WeakReference(imageLoader)
  private val networkObserver: NetworkObserver
  /**
   * Volatile so a value written in onConnectivityChanged is seen by isConnected callers on any
   * thread.
   */
  @Volatile
  private var connected: Boolean = false
  private val shutdownFlag: AtomicBoolean = AtomicBoolean(false)

  init {
    networkObserver =
      if (isNetworkObserverEnabled) {
        imageLoader.refresh()
        NetworkObserverFactory.create(context, this, null)
      } else {
        NoopNetworkObserver()
      }
    connected = networkObserver.isConnected()
  }

  override fun onConnectivityChanged(connected: Boolean) {
    val loader = imageLoaderRef.get()
    if (loader != null) {
      loader.refresh()
      this.connected = connected
    } else {
      unregister()
    }
  }

  fun isConnected(): Boolean = connected

  fun register() {
    context.registerComponentCallbacks(this)
  }

  fun unregister() {
    // getAndSet lets only the first caller proceed, so the callbacks are not unregistered twice
    // and the observer is not shut down twice.
    if (shutdownFlag.getAndSet(true)) return
    context.unregisterComponentCallbacks(this)
    networkObserver.shutdown()
  }

  override fun onConfigurationChanged(configuration: Configuration) {
    // Shut down once the image loader has been garbage collected.
    if (imageLoaderRef.get() == null) unregister()
  }

  override fun onLowMemory() {
    // Low memory is handled as the most severe trim level.
    onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
  }

  override fun onTrimMemory(level: Int) {
    val loader = imageLoaderRef.get()
    if (loader != null) {
      loader.refresh()
      loader.trimMemory(level)
    } else {
      unregister()
    }
  }

  companion object
}
