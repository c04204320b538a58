package app.cache

import app.logging.Logger
import app.logging.tags.httpTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException

/**
 * A cache that can be easily refreshed and keeps the value updated on multiple instances of the cache.
 */
public class RefreshableCache<T>(
    private val flow: Flow<T>,
    private val scope: CoroutineScope,
    private val getNewInstance: suspend () -> T,
    private val logger: Logger?,
) {

    private val invalidated = MutableStateFlow(false)
    /**
     * Keeps only the newest value. With DROP_OLDEST a new value replaces it, so tryEmit never has
     * to wait for collectors.
     */
    private val latestValues = MutableSharedFlow<T>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Subscribers get a value only when it differs from the previous one, so a refresh that
     * returns an equal value is not re-emitted.
     */
    private val instanceFlow = latestValues
        .onEach { invalidated.emit(true) }
        .distinctUntilChanged()
        .onEach { logger?.logTrace(tag = "Custom_cache", message = "Emitting $it from cache") }

    init {
        // Collects the upstream flow for as long as scope is active.
        scope.launch {
            flow.collectLatest {
                updateCache(it)
            }
        }
    }

    /**
     * Throws NoSuchElementException until a first value has been stored, and the log lines in
     * invalidate and updateCache read it.
     */
    public val currentValue: T
        get() = latestValues.replayCache.last()

    /**
     * Returns a cold instance of the underlying data provider that you may subscribe to.
     * The instance does not require any cleanup from your side.
     */
    public fun getInstanceFlow(): Flow<T> = instanceFlow

    /**
     * Invalidates the local cache of this object
     */
    public fun invalidate() {
        invalidated.value = false
        logger?.logAlert("Custom_cache", "Invalidate cache of $currentValue")
        scope.launch {
            try {
                refreshSafely()
            } catch (cause: IOException) {
                logger?.logWarnWithCause("Custom_cache", cause, "Failed refreshing cache")
            }
        }
    }

    /**
     * Reloads the value (may happen remotely) and sets it as updated data.
     * Throws whatever [getNewInstance] throws.
     */
    public suspend fun refresh(): T {
        logger?.logAlert(httpTag(), "Refreshing cache of ${latestValues.replayCache.lastOrNull()}")
        return getNewInstance().also { updateCache(it) }
    }

    /**
     * Tries refreshing the cache of this object, will not throw an [HttpException]
     * But may return false if something was wrong
     */
    public suspend fun refreshSafely(): Boolean =
        try {
            refresh()
            logger?.logAlert("Custom_cache", "Succeed refreshing cache to $currentValue")
            true
        } catch (cause: HttpException) {
            logger?.logWarnWithCause("Custom_cache", cause, "Failed refreshing cache of ${latestValues.replayCache.lastOrNull()}")
            false
        }

    public fun updateCache(value: T?) {
        // A null value is never stored. It starts a background refresh instead.
        if (value == null) invalidate()
        else if (latestValues.tryEmit(value)) {
            logger?.logTrace("Custom_cache", "Cache of $currentValue set to $value")
        } else {
            logger?.logNotice("Custom_cache", "Failed setting cache of $currentValue to $value")
        }
    }

    public companion object
}
