package app.model2

import app.content.ContentBlock
import fr.valvolio.labaz.core.model.contest.Contest

/**
 * A contest with the blocks of its page.
 */
data class ContestDetails(val contest: Contest, val blocks: List<ContentBlock>, val kind: Kind) {
    enum class Kind {
        Generic,
        MelteVan
    }
}
