/*
 * Loads a terms screen from the remote service on the injected I/O dispatcher and maps the REST
 * reply to a TermsScreen through mapResponse, passing the shared logger.
 */
package app.account.data

import app.logging.Logger
import app.mapper.TermsScreenRestMapper
import app.network.mapResponse
import fr.valvolio.labaz.core.model.screen.TermsScreen
import fr.valvolio.labaz.data.network.RemoteService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class TermsRemoteDataSource @Inject constructor(
    private val remoteService: RemoteService,
    private val termsRestMapper: TermsScreenRestMapper,
    private val logger: Logger,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun get(type: TermsScreen.Type): TermsScreen {
        return withContext(ioDispatcher) {
            // Because the when is used as a value, every Type subtype must be handled here; CGU,
            // data-privacy and cookies share getTerms, while Contest goes to getRules, each keyed
            // by the type's id.
            val response = when (type) {
                is TermsScreen.Type.CguType,
                is TermsScreen.Type.DataPrivacyType,
                is TermsScreen.Type.CookiesType -> {
                    remoteService.getTerms(type.id)
                }
                is TermsScreen.Type.Contest -> {
                    remoteService.getRules(type.id)
                }
            }
            response.mapResponse(
                logger = logger,
                mapper = termsRestMapper::mapTermsScreen,
            )
        }
    }
}
