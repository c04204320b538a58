/*
 * Streams the DalriDor2 details matching one id as a flow.
 */
package repository

import app.model2.DalriDor2
import kotlinx.coroutines.flow.Flow

interface GrantTicketRepository {
    suspend fun getDalriDorDetails(id: String): Flow<DalriDor2>
}
