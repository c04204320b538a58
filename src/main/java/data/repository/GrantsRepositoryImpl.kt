/*
 * Serves the user's grants as a flow driven by the authentication state, and sends ticket cancel
 * and generate requests to the remote service. getGrants wraps the isAuthenticated flow in
 * GrantsFlow. Its collector answers each auth emission with a fresh fetchGrants call. The two
 * ticket calls switch to ioDispatcher and report success as a Boolean.
 */
package data.repository

import app.auth.data.AuthStateLocalDataSource
import app.account.data.GrantsRemoteDataSource
import app.model2.Grant2
import repository.GrantsRepository
import fr.valvolio.labaz.data.network.RemoteService
import fr.valvolio.labaz.data.network.model.CancelTicketBody
import fr.valvolio.labaz.data.network.model.GenerateTicketBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GrantsRepositoryImpl @Inject constructor(
    private val remoteService: RemoteService,
    private val grantsRemoteDataSource: GrantsRemoteDataSource,
    private val authStateLocalDataSource: AuthStateLocalDataSource,
    private val ioDispatcher: CoroutineDispatcher,
) : GrantsRepository {

    override suspend fun getGrants(): Flow<Grant2> {
        return GrantsFlow(authStateLocalDataSource.isAuthenticated(), this)
    }

    private class GrantsFlow(
        private val source: Flow<Boolean>,
        private val repository: GrantsRepositoryImpl,
    ) : Flow<Grant2> {
        override suspend fun collect(collector: FlowCollector<Grant2>) {
            source.collect(GrantsFlowCollector(collector, repository))
        }

        private class GrantsFlowCollector(
            private val collector: FlowCollector<Grant2>,
            private val repository: GrantsRepositoryImpl
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                // The Boolean is ignored: each emission, true or false, triggers a new fetch and
                // sends one Grant2 downstream.
                collector.emit(repository.grantsRemoteDataSource.fetchGrants())
            }
        }
    }

    override suspend fun cancelDalriDor(ticketId: String): Boolean = withContext(ioDispatcher) {
        val body = CancelTicketBody(ticketId)
        // A failure reported in the response gives false; exceptions thrown by the call are not
        // caught here and reach the caller.
        val response = remoteService.cancelTicket(body)
        response.isSuccessful
    }

    override suspend fun generateDalriDor(ticketId: String, renewalDuration: Int) =
        withContext(ioDispatcher) {
            val body = GenerateTicketBody(renewalDuration)
            // The ticket id is passed as its own argument, while the body carries only
            // renewalDuration.
            val response = remoteService.generateTicket(ticketId, body)
            response.isSuccessful
        }
}
