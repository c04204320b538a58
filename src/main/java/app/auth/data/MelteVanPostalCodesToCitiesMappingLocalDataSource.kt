/*
 * Reads a bundled JSON asset of postal codes and their cities on the IO dispatcher, closing the
 * stream after decoding, and returns a map from postal code to its city set.
 */
package app.auth.data

import android.app.Application
import fr.valvolio.labaz.data.database.model.MelteVanPostalCodeCities
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import javax.inject.Inject

class MelteVanPostalCodesToCitiesMappingLocalDataSource @Inject constructor(
    private val context: Application,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun get(): Map<String, Set<String>> = withContext(ioDispatcher) {
        val cities = context.assets.open("postalCodesToCitiesMapping.json").use { jsonString ->
            Json.decodeFromStream<List<MelteVanPostalCodeCities>>(jsonString)
        }
        // If a postal code appears twice in the list, associate keeps only the last entry's
        // cities.
        cities.associate { (postalCode, cities) ->
            postalCode to cities
        }
    }
}
