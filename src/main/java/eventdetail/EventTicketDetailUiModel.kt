/*
 * Detail-screen model holding the content blocks to show and the rules id of the contest.
 */
package eventdetail

import fr.valvolio.labaz.core.model.contest.Contest
import ui.contentblock.ContentBlockUiModel

data class EventTicketDetailUiModel(
    val content: List<ContentBlockUiModel>,
    val rulesId: Contest.RulesId,
)
