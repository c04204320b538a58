/*
 * Submits pages for one sub-category to the organisations repository as a partner list query, and
 * returns nothing to the caller.
 */
package app.usecase

import app.logging.Logger
import app.model.SubCategory
import repository.OrganisationsRepository
import app.paging.Pages
import javax.inject.Inject

/**
 * Save given pages to repo for sub category lookup
 */
open class SaveSubCategoryPagesUseCase @Inject constructor(
    logger: Logger,
    private val repository: OrganisationsRepository
) :
    BaseUseCase<SaveSubCategoryPagesUseCase.Params, Unit>(logger) {

    data class Params(val subCategoryId: SubCategory.Id, val pages: Pages)

    override suspend fun doJob(params: Params) {
        /**
         * The query takes a set of ids, so the single id is wrapped in a one-element set.
         */
        repository.submit(
            OrganisationsRepository.PartnerListQuery(
                params.pages,
                setOf(params.subCategoryId)
            )
        )
    }
}
