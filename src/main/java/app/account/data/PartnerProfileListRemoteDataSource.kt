/*
 * Fetches one page of partner profiles on ioDispatcher. The filter arguments become a
 * GetPartnerProfilesFilter, and the request is sent with the page range built from Pages.
 * mapResponse then turns the returned items into an OffsetList of PartnerProfile that keeps the
 * server's total and offset.
 */
package app.account.data

import app.logging.Logger
import app.logging.OffsetList
import app.mapper.PartnerProfileMapper
import app.model.SubCategory
import app.network.mapResponse
import app.paging.Pages
import fr.valvolio.labaz.core.model.partner.PartnerProfile
import fr.valvolio.labaz.data.network.RemoteService
import fr.valvolio.labaz.data.network.model.GetPartnerProfilesFilter
import fr.valvolio.labaz.data.network.model.toPageRange
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class PartnerProfileListRemoteDataSource @Inject constructor(
    private val logger: Logger,
    private val remoteService: RemoteService,
    private val partnerProfileRestMapper: PartnerProfileMapper,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun get(
        subCategories: Set<SubCategory.Id>,
        titles: Set<String>,
        tags: Set<String>,
        places: Set<String>,
        pages: Pages,
    ): OffsetList<PartnerProfile> =
        withContext(ioDispatcher) {
            // Each argument lands in a differently named field: places goes to postalCodes, titles
            // to names, tags to activityIds, and sub-category ids to familyIds. ids is always
            // empty, and equal id values collapse into a single entry.
            val filter =
                GetPartnerProfilesFilter(
                    ids = emptySet(),
                    postalCodes = places,
                    names = titles,
                    activityIds = tags,
                    familyIds = subCategories.map { it.value }.toSet(),
                )

            remoteService.getPartnerProfiles(filter, pages.toPageRange()).mapResponse(logger) {
                // Each item is mapped with PartnerProfileMapper.toPartnerProfile, and expectedSize
                // is taken from total rather than from the page length.
                OffsetList(
                    backingList = it.data.map(partnerProfileRestMapper::toPartnerProfile),
                    expectedSize = it.total,
                    offset = it.offset,
                )
            }
        }
}
