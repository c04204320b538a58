/*
 * Loads terms screens by type through the inherited caching repository, fetching each requested
 * type from the remote source.
 */
package data.repository

import app.account.data.TermsRemoteDataSource
import repository.TermsScreenRepository
import fr.valvolio.labaz.core.model.screen.TermsScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class TermsScreenRepositoryImpl @Inject constructor(
    private val termsRemoteDataSource: TermsRemoteDataSource
) : BaseCachingRepository<TermsScreen.Type, TermsScreen>(),
    TermsScreenRepository {

    /**
     * map handles the emitted types one after another, so each type triggers its own remote fetch
     * and results keep the request order.
     */
    override suspend fun loadModels(
        refreshedFlow: Flow<TermsScreen.Type>
    ): Flow<TermsScreen> =
        refreshedFlow.map {
            return@map termsRemoteDataSource.get(it)
        }
}
