/*
 * Loads federation sections from a bundled JSON asset and turns them into a map from section name
 * to its set of entries. The asset is read afresh on ioDispatcher on each call.
 */
package app.auth.data

import android.app.Application
import fr.valvolio.labaz.data.database.model.FederationSection
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import javax.inject.Inject

class MelteVanFederationsLocalDataSource @Inject constructor(
        private val context: Application,
        private val ioDispatcher: CoroutineDispatcher
) {
    companion object {
        private const val FILE_NAME = "melteVanFederations.json"
    }

    suspend fun getFederations(): Map<String, Set<String>> {
        return withContext(ioDispatcher) {
            context.assets.open(FILE_NAME).use { Json.decodeFromStream<Set<FederationSection>>(it) }
                .associate { section -> section.name to section.list }
        }
    }
}
