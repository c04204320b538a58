/*
 * Wraps a single remote fetch of the offers screen in a flow.
 */
package data.repository

import repository.OffersScreenRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.account.data.OffersScreenRemoteDataSource
import app.model2.OffersScreen
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OffersScreenRepositoryImpl @Inject constructor(
    private val offersScreenRemoteDataSource: OffersScreenRemoteDataSource,
) : OffersScreenRepository {
    /**
     * The fetch happens when this function is called, not on collection; the flow then emits that
     * one value.
     */
    override suspend fun getOffersScreen(): Flow<OffersScreen> {
        return flowOf(offersScreenRemoteDataSource.get())
    }
}
