/*
 * Turns submitted parameters and refresh requests into a reload stream. getFlow hands subclasses a
 * flow that emits the latest params at start, and again on every refresh or new submit.
 */
package data.repository

import repository.GrantCache
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

abstract class BaseCachingRepository<Params, Model> : GrantCache<Params, Model> {

    protected object RefreshSignal

    private val refreshSignals = MutableSharedFlow<RefreshSignal>()

    /**
     * Keeps only the newest params for each new collector, and emit never suspends.
     */
    private val paramsFlow = MutableSharedFlow<Params>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    protected abstract suspend fun loadModels(refreshedFlow: Flow<Params>): Flow<Model>

    override suspend fun refresh() {
        refreshSignals.emit(RefreshSignal)
    }

    final override suspend fun submit(params: Params) {
        paramsFlow.emit(params)
    }

    final override suspend fun getFlow(params: Params): Flow<Model> {
        // The onStart signal lets combine fire as soon as params exist, and each later refresh
        // re-emits the current params.
        val refreshedFlow = refreshSignals
            .onStart { emit(RefreshSignal) }
            .combine(paramsFlow) { _, params -> params }

        submit(params)
        return loadModels(refreshedFlow)
    }
}
