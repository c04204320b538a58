/*
 * Builds a Prize from a contest's prize fields and puts an empty string in place of any missing
 * title, short title or description.
 */
package app.mapper

import app.event.Prize
import fr.valvolio.labaz.data.network.model.block.RestEventContest
import javax.inject.Inject

class PrizeMapper @Inject constructor() {
    fun toPrize(
        restEventContest: RestEventContest,
    ): Prize {
        return Prize(
            title = restEventContest.prizeTitle ?: "",
            shortTitle = restEventContest.prizeShortTitle ?: "",
            description = restEventContest.prizeDescription ?: "",
        )
    }
}
