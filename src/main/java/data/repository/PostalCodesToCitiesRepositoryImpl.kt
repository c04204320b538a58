/*
 * Exposes a local postal-code-to-cities mapping through the subjects repository interface as one
 * injected instance.
 */
package data.repository

import repository.SubjectsRepository as PostalCodesToCitiesRepository
import app.auth.data.MelteVanPostalCodesToCitiesMappingLocalDataSource as MelteVanPostalCodesToCitiesLocalDataSource
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PostalCodesToCitiesRepositoryImpl @Inject constructor(
    private val postalCodesToCitiesMappingLocalDataSource: MelteVanPostalCodesToCitiesLocalDataSource,
) : PostalCodesToCitiesRepository {

    /**
     * Each call returns the local source's map directly; nothing is cached or reshaped here.
     */
    override suspend fun getPostalCodesToCities(): Map<String, Set<String>> {
        return postalCodesToCitiesMappingLocalDataSource.get()
    }
}
