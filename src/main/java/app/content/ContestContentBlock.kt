package app.content

import fr.valvolio.labaz.core.model.contest.Contest

/**
 * A content block that displays a contest.
 */
sealed interface ContestContentBlock : ContentBlock {

    /**
     * A content block that displays a generic contest.
     * @param contest The contest to display.
     */
    data class Generic(val contest: Contest) : ContestContentBlock

    /**
     * A content block that displays an Olympic Games contest.
     * @param contest The contest to display.
     */
    data class MelteVan(val contest: Contest) : ContestContentBlock
}
