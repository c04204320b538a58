/*
 * Sends contest sign-ups and confirmations to the remote service, and reads contest details from a
 * remote data source. Both write calls turn the response into a Boolean through isSuccess with the
 * logger. They then call refresh on the cached account whatever that Boolean is, so account data
 * is reloaded after every call that returns.
 */
package data.repository

import app.account.data.ContestDetailsRemoteDataSource
import app.cache.AccountCache
import app.logging.Logger
import app.mapper.MelteVanFormMapper
import app.model2.ContestDetails
import app.network.isSuccess
import repository.ContestRepository
import fr.valvolio.labaz.data.network.RemoteService
import fr.valvolio.labaz.data.network.model.SubscribeToMelteVanBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import olympics.form.MelteVanForm
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContestRepositoryImpl @Inject constructor(
    private val cache: AccountCache,
    private val contestDetailsRemoteDataSource: ContestDetailsRemoteDataSource,
    private val service: RemoteService,
    private val melteVanFormRestMapper: MelteVanFormMapper,
    private val logger: Logger,
) : ContestRepository {

    override suspend fun subscribe(id: String, form: MelteVanForm): Boolean {

        // The mapped form sits under joForm inside Data, the nesting SubscribeToMelteVanBody
        // takes.
        val body = SubscribeToMelteVanBody(
            data = SubscribeToMelteVanBody.Data(
                joForm = melteVanFormRestMapper.toRestForm(form),
            ),
        )

        return service.subscribeToMelteVan(
            id = id,
            form = body,
        ).isSuccess(logger).also { cache.cached.refresh() }
    }

    /**
     * The fetch runs once, while this suspend call executes, and the flow only emits that single
     * value, so collecting it again does not fetch again.
     */
    override suspend fun getContestDetails(id: String): Flow<ContestDetails> =
        flowOf(contestDetailsRemoteDataSource.fetchContestDetails(id = id))

    override suspend fun confirmSubscription(id: String): Boolean {
        return service.subscribeToContest(id)
            .isSuccess(logger)
            .also { cache.cached.refresh() }
    }
}
