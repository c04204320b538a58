package repository

import app.model2.Grant2
import kotlinx.coroutines.flow.Flow

interface GrantsRepository {
    suspend fun getGrants(): Flow<Grant2>

    suspend fun cancelDalriDor(ticketId: String): Boolean

    /**
     * Generates a grant ticket of the given amount; ticketId is the grant's id.
     */
    suspend fun generateDalriDor(ticketId: String, renewalDuration: Int): Boolean
}
