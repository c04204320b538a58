/*
 * Produces the ContestDetails for a contest screen in three parts. The core Contest comes from
 * ContestRestMapper, the content blocks from ContentBlockMapper, and a display kind is chosen from
 * the server kind. An exception thrown by ContestRestMapper for a missing id or date propagates
 * out of mapEventContest.
 */
package app.mapper

import app.blockmapping.ContentBlockMapper
import app.logging.Logger
import app.logging.tags.httpTag
import app.model2.ContestDetails
import fr.valvolio.labaz.core.model.contest.Contest
import fr.valvolio.labaz.data.network.model.block.RestEventContest
import javax.inject.Inject

class EventContestRestMapper @Inject constructor(
    private val logger: Logger,
    private val contestRestMapper: ContestRestMapper,
    private val contentBlockRestMapper: ContentBlockMapper,
) {
    fun mapEventContest(restEventContest: RestEventContest): ContestDetails {
        val contest: Contest = contestRestMapper.mapContest(restEventContest)
        val blocks = restEventContest.content.map(contentBlockRestMapper::map)
        val kind: ContestDetails.Kind = when(restEventContest.kind) {
            // An unrecognised kind is logged at info level under the HTTP tag and falls back to
            // Generic. A kind the app does not know yet therefore still shows a generic contest
            // rather than failing.
            RestEventContest.Kind.Unknown -> {
                logger.logInfo(httpTag(this), "An unknown contest kind has been received.")
                ContestDetails.Kind.Generic
            }
            RestEventContest.Kind.Generic -> ContestDetails.Kind.Generic
            RestEventContest.Kind.MelteVan -> ContestDetails.Kind.MelteVan
        }
        return ContestDetails(contest, blocks, kind)
    }
}
