/*
 * Turns a REST contest into a contest content block. The variant is picked from the contest type,
 * and the contest itself is always converted by the injected ContestRestMapper.
 */
package app.mapper2

import app.content.ContestContentBlock
import app.logging.Logger
import app.logging.tags.httpTag
import app.mapper.ContestRestMapper
import fr.valvolio.labaz.data.network.model.block.RestEventContest
import javax.inject.Inject

class ContestMapper @Inject constructor(
    private val logger: Logger,
    private val contestRestMapper: ContestRestMapper
) {
    fun map(restEventContest: RestEventContest) = when (restEventContest.type) {
        RestEventContest.Type.Contest -> ContestContentBlock.Generic(contestRestMapper.mapContest(restEventContest))
        RestEventContest.Type.MelteVan -> ContestContentBlock.MelteVan(contestRestMapper.mapContest(restEventContest))
        // An unknown type does not fail. It falls back to the generic variant and is logged at
        // info level under the HTTP tag.
        RestEventContest.Type.Unknown -> {
            logger.logInfo(httpTag(this), "An unknown contest type has been received.")
            ContestContentBlock.Generic(contestRestMapper.mapContest(restEventContest))
        }
    }
}
