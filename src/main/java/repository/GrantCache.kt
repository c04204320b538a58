package repository

import kotlinx.coroutines.flow.Flow

/**
 * A repository whose flow of models is reloaded for the latest submitted params each time it is
 * refreshed.
 */
interface GrantCache<Params, Model> {
    suspend fun refresh()

    suspend fun submit(params: Params)

    suspend fun getFlow(params: Params): Flow<Model>
}
