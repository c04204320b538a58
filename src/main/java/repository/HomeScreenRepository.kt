/*
 * Streams the home screen's model as a flow, taking no parameters.
 */
package repository

import app.model2.HomeScreen
import kotlinx.coroutines.flow.Flow

interface HomeScreenRepository {
    suspend fun getHome(): Flow<HomeScreen>
}
