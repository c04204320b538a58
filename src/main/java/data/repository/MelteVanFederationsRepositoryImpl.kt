/*
 * Exposes the federations map held by a local data source through the categories repository
 * interface, as a single injected instance.
 */
package data.repository

import repository.CategoriesRepository as OlympicGamesFederationsRepository
import app.auth.data.MelteVanFederationsLocalDataSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MelteVanFederationsRepositoryImpl @Inject constructor(
    private val melteVanFederationsLocalDataSource: MelteVanFederationsLocalDataSource,
) : OlympicGamesFederationsRepository {

    /**
     * Returns whatever the local source gives, with no caching or reshaping here; each call
     * reaches the source again.
     */
    override suspend fun getMelteVanFederations(): Map<String, Set<String>> {
        return melteVanFederationsLocalDataSource.getFederations()
    }
}
