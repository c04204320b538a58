/*
 * Gives a flow of a single grant by id. When forceRefresh is set, it first refreshes the grant
 * details repository. It then wraps the repository's details flow for that id so each emitted
 * details value is reduced to its grant. The mapping runs lazily, once per collection of the
 * returned flow.
 */
package app.usecase

import app.logging.Logger
import app.model2.GrantDetails
import repository.GrantDetailsRepository
import fr.valvolio.labaz.core.model.grant.Grant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import javax.inject.Inject

class GetGrantUseCase @Inject constructor(
    logger: Logger,
    private val grantDetailsRepository: GrantDetailsRepository,
) : BaseUseCase<GetGrantUseCase.Args, Flow<Grant>>(logger) {
    data class Args(
        val id: Grant.Id,
        val forceRefresh: Boolean,
    )

    override suspend fun doJob(params: Args): Flow<Grant> {
        /**
         * The refresh call returns before the flow is built, so a collector never starts ahead of
         * it; with forceRefresh false the repository is read as it stands.
         */
        if (params.forceRefresh) {
            grantDetailsRepository.refresh()
        }
        return GrantFlow(
            grantDetailsRepository.getFlow(GrantDetailsRepository.GrantDetailsQuery(id = params.id)),
        )
    }

    // Emits the grant held by each grant details value of the source flow.
    private class GrantFlow(private val flow: Flow<GrantDetails>) : Flow<Grant> {
        override suspend fun collect(collector: FlowCollector<Grant>) {
            // Each collect call starts a fresh collection of the source flow, and nothing is
            // shared or cached between collectors.
            flow.collect(MappingCollector(collector))
        }

        private class MappingCollector(private val collector: FlowCollector<Grant>) : FlowCollector<GrantDetails> {
            override suspend fun emit(value: GrantDetails) {
                collector.emit(value.grant)
            }
        }
    }
}
