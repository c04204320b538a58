/*
 * Fetches a ticket's details once by id and returns them as a one-item flow. Each value is
 * enriched with its contents only when the flow is collected. getDalriDorDetails does the details
 * fetch and wraps the result in DalriDorDetailsFlow. That flow's collector passes every value
 * through withEnrichedContents before forwarding it downstream.
 */
package data.repository

import app.account.data.ContentsRemoteDataSource
import app.account.data.DalriDorDetailsRemoteDataSource
import app.logging.Logger
import app.model2.DalriDor2
import repository.GrantTicketRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

class DalriDorRepositoryImpl @Inject constructor(
    private val logger: Logger,
    private val dalriDorDetailsRemoteDataSource: DalriDorDetailsRemoteDataSource,
    private val contentsRemoteDataSource: ContentsRemoteDataSource,
) : GrantTicketRepository {

    override suspend fun getDalriDorDetails(id: String): Flow<DalriDor2> {
        // The details fetch runs here, when this suspend function is called, not at collection
        // time, so collecting the flow twice reuses this one result.
        val source = flowOf(dalriDorDetailsRemoteDataSource.fetchDalriDorDetails(id))

        val flow = DalriDorDetailsFlow(source, this)
        logger.logVerbose("returning flow out of GrantTicketRepository " + flow)
        return flow

    }

    private suspend fun withEnrichedContents(dalriDor: DalriDor2): DalriDor2 {
        // Only enrichable tickets get their contents fetched.
        return if (!dalriDor.isEnrichable()) {
            dalriDor
        } else {
            // The !! needs ticketContentId to be set whenever isEnrichable() is true; otherwise
            // collection throws.
            val contents = contentsRemoteDataSource.fetchContents(dalriDor.ticketContentId!!.value)
            dalriDor.copy(contents = contents)
        }
    }

    private class DalriDorDetailsFlow(
        private val source: Flow<DalriDor2>,
        private val repository: DalriDorRepositoryImpl,
    ) : Flow<DalriDor2> {
        override suspend fun collect(collector: FlowCollector<DalriDor2>) {
            source.collect(DalriDorDetailsFlowCollector(collector, repository))
        }

        private class DalriDorDetailsFlowCollector(
            private val collector: FlowCollector<DalriDor2>,
            private val repository: DalriDorRepositoryImpl
        ) : FlowCollector<DalriDor2> {
            override suspend fun emit(value: DalriDor2) {
                // Enrichment runs on every collection, so each collect fetches contents again for
                // an enrichable ticket.
                collector.emit(repository.withEnrichedContents(value))
            }

        }
    }
}
