/*
 * Turns a page range and one subcategory into a stream of pages of organisation content blocks.
 * doJob logs the parameters, asks OrganisationsRepository for a flow of PartnerProfile pages
 * filtered by that subcategory, and wraps the result in OrganisationsFlow. That wrapper does no
 * work until collected. Each collect subscribes to the repository flow and, through
 * OrganisationsCollector, re-emits every page with its profiles mapped to
 * OrganisationContentBlock.
 */
package app.usecase

import app.content.OrganisationContentBlock
import app.logging.Logger
import app.logging.OffsetList
import app.model.Category.Id as CategoryId
import app.model.SubCategory.Id as SubCategoryId
import app.paging.Pages
import repository.OrganisationsRepository
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import javax.inject.Inject

class GetOrganisationsUseCase @Inject constructor(
    logger: Logger,
    private val partnerListRepository: OrganisationsRepository
) : BaseUseCase<GetOrganisationsUseCase.Params, Flow<OffsetList<OrganisationContentBlock>>>(logger) {

    private class OrganisationsFlow(
        private val flow: Flow<OffsetList<PartnerProfile>>
    ) : Flow<OffsetList<OrganisationContentBlock>> {
        /**
         * Each call collects the repository flow anew, so the mapping runs once per page for every
         * collector.
         */
        override suspend fun collect(collector: FlowCollector<OffsetList<OrganisationContentBlock>>) {
            flow.collect(OrganisationsCollector(collector))
        }

        private class OrganisationsCollector(
            private val collector: FlowCollector<OffsetList<OrganisationContentBlock>>,
        ) : FlowCollector<OffsetList<PartnerProfile>> {
            /**
             * Only the elements change, so a page at offset 20 with expectedSize 100 is re-emitted
             * at offset 20 with expectedSize 100.
             */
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

    override suspend fun doJob(params: Params): Flow<OffsetList<OrganisationContentBlock>> {

        logger.logDebug("SEARCH AND FILTER: fetching partners with $params")

        return OrganisationsFlow(
            partnerListRepository.getFlow(
                OrganisationsRepository.PartnerListQuery(
                    range = params.pages,
                    subCategoryIds = setOf(params.subCategoryId)
                )
            )
        )
    }

    data class Params(
        private val categoryId: CategoryId, // Categories are not used here
        val subCategoryId: SubCategoryId,
        val pages: Pages,
    )
}
