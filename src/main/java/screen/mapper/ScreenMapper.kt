/*
 * Turns event ticket details into their UI model by passing each content block, in order, through
 * the injected block mapper and attaching the given rules id.
 */
package screen.mapper

import app.model2.EventTicketDetails
import app.ui.mapper.ContentBlockUiMapper
import eventdetail.EventTicketDetailUiModel
import fr.valvolio.labaz.core.model.contest.Contest

class ScreenMapper(private val contentBlockMapper: ContentBlockUiMapper) {

    fun map(screen: EventTicketDetails, rulesId: Contest.RulesId): EventTicketDetailUiModel =
        EventTicketDetailUiModel(
            content = screen.contentBlocks.map(contentBlockMapper::map),
            rulesId = rulesId
        )

}
