/*
 * Runs an organisation search from a SearchRequest and returns a stream of pages of organisation
 * content blocks. doJob turns the request's range, postal codes, names and activity ids into a
 * PartnerListQuery. It gets a flow of PartnerProfile pages from the repository and wraps it in
 * SearchFlow. Collecting SearchFlow collects the repository flow and, through SearchCollector,
 * re-emits each page. Each re-emitted page has its profiles mapped to OrganisationContentBlock and
 * keeps the same expectedSize and offset.
 */
package app.usecase

import app.content.OrganisationContentBlock
import app.logging.Logger
import app.logging.OffsetList
import repository.OrganisationsRepository
import app.search.SearchRequest
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import javax.inject.Inject

class SearchOrganisationsUseCase @Inject constructor(
    logger: Logger,
    private val partnerListRepository: OrganisationsRepository
) :
    BaseUseCase<SearchRequest, Flow<OffsetList<OrganisationContentBlock>>>(logger) {
    companion object {
        private class SearchFlow(
            private val flow: Flow<OffsetList<PartnerProfile>>
        ) : Flow<OffsetList<OrganisationContentBlock>> {

            override suspend fun collect(collector: FlowCollector<OffsetList<OrganisationContentBlock>>) {
                flow.collect(SearchCollector(collector))
            }

            private class SearchCollector(
                private val collector: FlowCollector<OffsetList<OrganisationContentBlock>>,
            ) : FlowCollector<OffsetList<PartnerProfile>> {
                override suspend fun emit(value: OffsetList<PartnerProfile>) {
                    collector.emit(
                        OffsetList(
                            value.map { OrganisationContentBlock(it) },
                            value.expectedSize,
                            value.offset
                        )
                    )
                }

            }

        }
    }

    override suspend fun doJob(params: SearchRequest): Flow<OffsetList<OrganisationContentBlock>> {
        // The lists are turned into sets, so a postal code, name or activity id that is repeated
        // in the request reaches the query only once.
        val flow = partnerListRepository.getFlow(
            OrganisationsRepository.PartnerListQuery(
                range = params.range,
                postalCodes = params.postalCodes.toSet(),
                names = params.names.toSet(),
                activityIds = params.activityIds.toSet()
            )
        )
        return SearchFlow(flow)
    }
}
