/*
 * Streams the offers screen's model as a flow, taking no parameters.
 */
package repository

import app.model2.OffersScreen
import kotlinx.coroutines.flow.Flow

interface OffersScreenRepository {
    suspend fun getOffersScreen(): Flow<OffersScreen>
}
