/*
 * Turns each grant query arriving on the flow handed to loadModels into one remote fetch of grant
 * details, using the query's id.
 */
package data.repository

import app.account.data.GrantDetailsRemoteDataSource
import app.model2.GrantDetails
import repository.GrantDetailsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GrantDetailsRepositoryImpl @Inject constructor(
    private val grantDetailsRemoteDataSource: GrantDetailsRemoteDataSource,
): BaseCachingRepository<GrantDetailsRepository.GrantDetailsQuery, GrantDetails>(), GrantDetailsRepository {

    override suspend fun loadModels(refreshedFlow: Flow<GrantDetailsRepository.GrantDetailsQuery>): Flow<GrantDetails> =
        refreshedFlow.map { grantDetailsQuery ->
            val id = grantDetailsQuery.id
            // map handles queries one at a time, so a later query waits until the current fetch
            // returns. The id is passed as its value.
            grantDetailsRemoteDataSource.fetchGrantDetails(id.value)
        }
}
